/*
 * Builds a fixed set of text-only lambdas once, each by passing c_2 its own int key, false, and a
 * reference to a private content function. The 17 three-argument fields take a leading b1_2 scope
 * and can also be reached through the static content0 to content16 helpers. Those helpers only
 * forward their three arguments to the matching field's invoke. The other five fields take only
 * the o_2? and Int arguments and have no helper. Every content function casts its o_2? to s_2 and
 * asks shouldExecute whether to draw, using bits of changed. It then either calls n3_2.b with a
 * fixed label and that composer, or calls skipToGroupEnd, and returns m_2.a on both paths.
 */
package code.alimiracle.sunpiano.ui

import n0.i0_2
import n0.k0_2
import n0.n3_2

import t.b1_2

import y0.c_2

import j4.m_2

import q0.o_2
import q0.s_2

// Shared composable lambdas of the piano screen; each one only draws a fixed text.
internal object `ComposableSingletons$PianoScreenKt` {
    /**
     * Every field pairs c_2 with a content function whose shape matches the field type. Fields of
     * three arguments take functions with a leading b1_2 parameter. Fields of two arguments take
     * functions with only the o_2? and Int parameters. The leading int differs for every field in
     * this object, so a new field should use one not already listed here.
     */
    internal val okButton: (Any?, Any?, Any?) -> Any? = c_2(
        -2000154418,
        false,
        ::okButtonContent
    )

    /**
     * Two-argument field, so errorTextContent has no b1_2 parameter and is left out of the
     * content0 to content16 numbering.
     */
    internal val errorText: (Any?, Any?) -> Any? = c_2(
        1256468821,
        false,
        ::errorTextContent
    )

    /**
     * Forwarded by content1; it is second in the helper order because the two-argument errorText
     * between it and okButton is not counted.
     */
    internal val libraryButton: (Any?, Any?, Any?) -> Any? = c_2(
        884285357,
        false,
        ::libraryButtonContent
    )

    /**
     * Forwarded by content2. Its label starts with an escaped character before the word Settings.
     */
    internal val settingsButton: (Any?, Any?, Any?) -> Any? = c_2(
        -1016136362,
        false,
        ::settingsButtonContent
    )

    /**
     * Forwarded by content3, the last helper before the next two-argument field.
     */
    internal val doneButton: (Any?, Any?, Any?) -> Any? = c_2(
        -821461437,
        false,
        ::doneButtonContent
    )

    /**
     * Two-argument field like errorText. Because it is skipped in the numbering, minusButton
     * becomes content4 rather than content5.
     */
    internal val metronomeText: (Any?, Any?) -> Any? = c_2(
        1697071260,
        false,
        ::metronomeTextContent
    )

    /**
     * Forwarded by content4; its content draws a single escaped character as the whole label.
     */
    internal val minusButton: (Any?, Any?, Any?) -> Any? = c_2(
        540185711,
        false,
        ::minusButtonContent
    )

    /**
     * Forwarded by content5; its content uses the same fixed arguments as minusButton, with only
     * the label changed.
     */
    internal val plusButton: (Any?, Any?, Any?) -> Any? = c_2(
        -225952616,
        false,
        ::plusButtonContent
    )

    /**
     * Forwarded by content6.
     */
    internal val tapTempoButton: (Any?, Any?, Any?) -> Any? = c_2(
        -1744228970,
        false,
        ::tapTempoButtonContent
    )

    /**
     * Forwarded by content7. It draws the same text as closeDialogButton but has its own key and
     * content function, so changing one label leaves the other as it is.
     */
    internal val closeButton: (Any?, Any?, Any?) -> Any? = c_2(
        1874078819,
        false,
        ::closeButtonContent
    )

    /**
     * Forwarded by content8; see closeButton for the shared label.
     */
    internal val closeDialogButton: (Any?, Any?, Any?) -> Any? = c_2(
        2132998554,
        false,
        ::closeDialogButtonContent
    )

    /**
     * Forwarded by content9, the last helper before recordingsText.
     */
    internal val importButton: (Any?, Any?, Any?) -> Any? = c_2(
        -1673921636,
        false,
        ::importButtonContent
    )

    /**
     * Two-argument content with no b1_2 parameter, so it uses the mask-3 test like errorText and
     * metronomeText.
     */
    internal val recordingsText: (Any?, Any?) -> Any? = c_2(
        158821665,
        false,
        ::recordingsTextContent
    )

    /**
     * Forwarded by content10. It shows the same text as the two-argument renameText, but the two
     * cannot be swapped, because their function types differ in arity.
     */
    internal val renameButton: (Any?, Any?, Any?) -> Any? = c_2(
        2072389301,
        false,
        ::renameButtonContent
    )

    /**
     * Forwarded by content11.
     */
    internal val shareButton: (Any?, Any?, Any?) -> Any? = c_2(
        1594426102,
        false,
        ::shareButtonContent
    )

    /**
     * Forwarded by content12. It shows the same text as deleteConfirmButton, but its content also
     * reads a value from the composer for the third label argument, which deleteConfirmButton
     * leaves at 0L.
     */
    internal val deleteButton: (Any?, Any?, Any?) -> Any? = c_2(
        638499704,
        false,
        ::deleteButtonContent
    )

    /**
     * Forwarded by content13.
     */
    internal val saveButton: (Any?, Any?, Any?) -> Any? = c_2(
        -756227570,
        false,
        ::saveButtonContent
    )

    /**
     * Forwarded by content14. It shares its label with cancelDialogButton while keeping a separate
     * key.
     */
    internal val cancelButton: (Any?, Any?, Any?) -> Any? = c_2(
        842921488,
        false,
        ::cancelButtonContent
    )

    /**
     * Two-argument field whose text matches renameButton.
     */
    internal val renameText: (Any?, Any?) -> Any? = c_2(
        -1570958187,
        false,
        ::renameTextContent
    )

    /**
     * Forwarded by content15; it draws with the default third argument, unlike deleteButton.
     */
    internal val deleteConfirmButton: (Any?, Any?, Any?) -> Any? = c_2(
        -346126217,
        false,
        ::deleteConfirmButtonContent
    )

    /**
     * Forwarded by content16, the last helper.
     */
    internal val cancelDialogButton: (Any?, Any?, Any?) -> Any? = c_2(
        -1162173447,
        false,
        ::cancelDialogButtonContent
    )

    /**
     * Last of the five two-argument fields, declared after every helper target.
     */
    internal val deleteRecordingText: (Any?, Any?) -> Any? = c_2(
        -1618201282,
        false,
        ::deleteRecordingTextContent
    )

    // The RowScope lambdas by ComposableSingletonCall kind, in declaration order.
    @JvmStatic fun content0(scope: b1_2, composer: o_2?, changed: Int): Any? = okButton.invoke(scope, composer, changed)
    /**
     * Each helper reads its field at call time, so calling any helper first initializes the whole
     * object, including all c_2 calls.
     */
    @JvmStatic fun content1(scope: b1_2, composer: o_2?, changed: Int): Any? = libraryButton.invoke(scope, composer, changed)
    @JvmStatic fun content2(scope: b1_2, composer: o_2?, changed: Int): Any? = settingsButton.invoke(scope, composer, changed)
    @JvmStatic fun content3(scope: b1_2, composer: o_2?, changed: Int): Any? = doneButton.invoke(scope, composer, changed)
    @JvmStatic fun content4(scope: b1_2, composer: o_2?, changed: Int): Any? = minusButton.invoke(scope, composer, changed)
    @JvmStatic fun content5(scope: b1_2, composer: o_2?, changed: Int): Any? = plusButton.invoke(scope, composer, changed)
    @JvmStatic fun content6(scope: b1_2, composer: o_2?, changed: Int): Any? = tapTempoButton.invoke(scope, composer, changed)
    @JvmStatic fun content7(scope: b1_2, composer: o_2?, changed: Int): Any? = closeButton.invoke(scope, composer, changed)
    @JvmStatic fun content8(scope: b1_2, composer: o_2?, changed: Int): Any? = closeDialogButton.invoke(scope, composer, changed)
    @JvmStatic fun content9(scope: b1_2, composer: o_2?, changed: Int): Any? = importButton.invoke(scope, composer, changed)
    @JvmStatic fun content10(scope: b1_2, composer: o_2?, changed: Int): Any? = renameButton.invoke(scope, composer, changed)
    @JvmStatic fun content11(scope: b1_2, composer: o_2?, changed: Int): Any? = shareButton.invoke(scope, composer, changed)
    @JvmStatic fun content12(scope: b1_2, composer: o_2?, changed: Int): Any? = deleteButton.invoke(scope, composer, changed)
    @JvmStatic fun content13(scope: b1_2, composer: o_2?, changed: Int): Any? = saveButton.invoke(scope, composer, changed)
    @JvmStatic fun content14(scope: b1_2, composer: o_2?, changed: Int): Any? = cancelButton.invoke(scope, composer, changed)
    @JvmStatic fun content15(scope: b1_2, composer: o_2?, changed: Int): Any? = deleteConfirmButton.invoke(scope, composer, changed)
    /**
     * A new three-argument field is reachable from outside only through the field itself until a
     * helper is added here with the next free number.
     */
    @JvmStatic fun content16(scope: b1_2, composer: o_2?, changed: Int): Any? = cancelDialogButton.invoke(scope, composer, changed)

    private fun okButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        // The cast throws if it is null or not an s_2. In the test below, changed and 0x11 keeps
        // bits 0 and 4. The first argument is false only when bit 4 is set and bit 0 is clear.
        // For example, changed = 16 gives false, while 17 or 0 gives true.
        val composer = it as s_2
        // Draw the content unless the composer can skip it.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Each plain label call in this object passes null, 0L and 0 defaults plus the
            // composer, followed by 6, 0 and 131070. Only the text argument differs between these
            // calls.
            n3_2.b("OK", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            // Taken when shouldExecute returns false, for example when changed is 16; no label
            // call is made on this path.
            composer.skipToGroupEnd()
        }
        // Returned on both the draw and skip paths, so callers cannot tell from the result which
        // path was taken.
        return m_2.a
    }

    private fun errorTextContent(
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Unlike the b1_2 variants, this tests bits 0 and 1 with mask 3. Only changed and 3 == 2
        // makes the first argument false: 2 gives false, and 0, 1 or 3 give true.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Drawn when changed is 0, 1 or 3. When changed is 2, the else branch runs instead.
            n3_2.b("Something went wrong", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun libraryButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The same shape as okButtonContent, except for the label.
            n3_2.b("Library", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun settingsButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The label is a literal with an escape sequence, so editing it must keep that escape
            // valid.
            n3_2.b("\u2699 Settings", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun doneButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Bit 4 of changed decides the test here, just as in every other function that takes a
            // b1_2 parameter.
            n3_2.b("Done", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun metronomeTextContent(
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Uses the mask-3 test because this function has no scope parameter.
            n3_2.b("Metronome", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun minusButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Arguments after the label match the plain call used by plusButtonContent.
            n3_2.b("\u2212", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun plusButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The call spans two lines but has the same argument list as the other plain label
            // calls.
            n3_2.b("+", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun tapTempoButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Drawn when changed is 0 or 1, and skipped when changed is 16.
            n3_2.b("Tap tempo", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun closeButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Same text as closeDialogButtonContent, drawn independently.
            n3_2.b("Close", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun closeDialogButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Identical call to closeButtonContent; only the key passed to c_2 tells the two
            // apart.
            n3_2.b("Close", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun importButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The argument list is split across lines, but its order and values match the one-line
            // plain calls.
            n3_2.b("Import .mid", null,
                0L, 0L, null, 0L,
                0L, 0, false, 0, 0
                , null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun recordingsTextContent(
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Mask-3 test: changed equal to 2 skips, while 0, 1 or 3 draws.
            n3_2.b("Recordings", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun renameButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Same label as renameTextContent, but reached through a three-argument field.
            n3_2.b("Rename", null
                , 0L, 0L, null, 0L,
                0L, 0, false, 0
                , 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun shareButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Plain label call with the usual trailing 6, 0, 131070.
            n3_2.b("Share .mid", null, 0L, 0L, null
                , 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun deleteButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Only this function's label call reads from the composer. It casts consume(k0_2.a) to
        // i0_2, which throws on any other type, and passes that value's w as the third argument.
        // It also passes 131066 as the last argument instead of 131070.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Drawn in the color read from k0_2.a.
            n3_2.b("Delete", null, (composer.consume(k0_2.a) as i0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
        } else {
            // On the skip path the consume call is not made.
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun saveButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Plain label call; only the text differs from the neighbouring functions.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            n3_2.b("Save", null, 0L, 0L, null
                , 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun cancelButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Same text as cancelDialogButtonContent.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            n3_2.b("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false,
                0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun renameTextContent(
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Two-argument content: changed equal to 2 is the only value in 0 to 3 that skips.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            n3_2.b("Rename", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun deleteConfirmButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Shows the same text as deleteButtonContent, but with 0L as the third argument and 131070
        // as the last one.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            n3_2.b("Delete", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun cancelDialogButtonContent(
        rowScope: b1_2,
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Identical arguments to cancelButtonContent apart from the line breaks.
            n3_2.b("Cancel", null, 0L, 0L
                , null, 0L, 0L, 0, false, 0, 0
                , null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return m_2.a
    }

    private fun deleteRecordingTextContent(
        it: o_2?,
        changed: Int
    ): m_2 {
        val composer = it as s_2
        // Last two-argument content, using the same mask-3 test as errorTextContent.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            n3_2.b("Delete recording?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        // Returned whether the question text was drawn or skipped.
        return m_2.a
    }
}
