/*
 * Packs many separate suspend bodies into one class, and [kind] is fixed per instance to pick the
 * branch used by invokeSuspend, invoke and create. A call to invoke passes a receiver value and a
 * completion to create, which builds a fresh task that copies the captured values, and then runs
 * that task's invokeSuspend with label 0. Each branch is a state machine: label records which
 * suspension point was reached, and returning COROUTINE_SUSPENDED hands control back until the
 * runtime calls invokeSuspend again with the awaited result. first and second carry the captured
 * values or the receiver, and some branches overwrite first to keep a local across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutine

import android.view.View
import android.view.textclassifier.TextClassifier
import code.alimiracle.sunpiano.ui.PianoDeferredTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Runs one of several suspend bodies, chosen by [kind]
class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {
	/**
	 * Selects the branch; 0 to 27 have their own cases and any other value reaches the else
	 * branch, which create rebuilds as 28.
	 */
	@JvmField
	val kind: Int
	/**
	 * Holds a captured value, or the receiver given to create; branches 1, 2, 17, 18 and 25 also
	 * reuse it to carry a scope, session, job or consumer past a suspension, because locals of
	 * invokeSuspend are lost when it returns.
	 */
	@JvmField
	var first: Any? = null
	/**
	 * Set once per task; create passes the prototype's value into every new task, so all tasks
	 * made from one prototype share it.
	 */
	@JvmField
	val second: Any?
	@JvmField
	var label: Int = 0

	/**
	 * first starts as null here; the create cases that use this form assign the receiver to it
	 * afterwards, except kind 25, which leaves it null.
	 */
	constructor(param1: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
		this.kind = kind;
		this.second = param1;
	}

	/**
	 * Used when both values are known at build time, as in create for kinds that carry the
	 * prototype's first over.
	 */
	constructor(param1: Any?, param2: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation as Continuation<Any?>?) {
		this.kind = kind;
		this.first = param1;
		this.second = param2;
	}

	/**
	 * The first call comes from invoke with Result.success(Unit) and label 0; each later call
	 * carries the awaited call's outcome, and getOrThrow rethrows a failure at the resume point.
	 * Any label that a branch does not expect ends in the IllegalStateException.
	 */
	public override fun invokeSuspend(async: Result<Any?>): Any? {
		// Suspension is detected by identity (===) against this marker, never by equality.
		val suspended = COROUTINE_SUSPENDED
		when (this.kind) {
			0 -> {
				val state = this.label
				// Label 0 means a fresh start and label 1 means a resume after the single awaited
				// call, which then only checks the result and returns Unit.
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val pointerScope = this.first as v1.x_2
					val target = this.second as l0.t0_2
					val onTap = a0.f0_2(target, 1)
					// label is set before the call so that, if it suspends, the next invokeSuspend
					// goes to the resume path rather than starting again.
					this.label = 1
					if (q.z1_2.c(pointerScope, null, onTap, this, 7) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			1 -> {
				val state = this.label
				val scope: CoroutineScope
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					// On resume the scope is read back from first; the location check is repeated
					// here because the resume lands just after the awaited frame, before the
					// loop's own check would run.
					scope = this.first as CoroutineScope
					async.getOrThrow()
					val popup = this.second as b3.g0_2
					val location = popup.D
					val oldX = location[0]
					val oldY = location[1]
					// getLocationOnScreen overwrites the same array D, so the old values must be
					// read first; for example D = [10, 20] and a new position of [10, 25] differ,
					// so k() is called.
					popup.o.getLocationOnScreen(location)
					if (oldX != location[0] || oldY != location[1]) {
						popup.k()
					}
				} else {
					async.getOrThrow()
					scope = this.first as CoroutineScope
				}

				// Each frame, call k() when the view moved on screen
				while (h5.x_2.o(scope)) {
					// Each pass stores the scope and label 1 before awaiting the frame callback;
					// the loop, and with it the body, ends with Unit once h5.x_2.o(scope) returns
					// false.
					val frameCallback = b3.e_2.g
					this.first = scope
					this.label = 1
					// This check runs on every pass, before each frame wait.
					if (context[c2.g2_2.d] != null) {
						throw ClassCastException()
					}
					if (q0.b_2.m(context).c(frameCallback, this) === suspended) {
						return suspended
					}
					val popup = this.second as b3.g0_2
					val location = popup.D
					val oldX = location[0]
					val oldY = location[1]
					popup.o.getLocationOnScreen(location)
					if (oldX == location[0] && oldY == location[1]) {
						continue
					}
					popup.k()
				}

				return Unit
			}
			2 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val session = this.first as c2.h2_2
					val owner = this.second as c2.w0_2
					this.first = session
					this.label = 1
					// The wait is built by hand: h5.g_2 wraps the intercepted continuation, q() is
					// called on it before any other use, and p() either reports suspension or lets
					// the branch fall through.
					val continuation = h5.g_2(1, this.intercepted())
					continuation.q()
					val inputService = owner.e
					val platformInput = inputService.a
					// platformInput.c() runs before the new r2.a0_2 object is stored in
					// inputService.b, so the store always follows that call.
					platformInput.c()
					val started = r2.a0_2(inputService, platformInput)
					inputService.b.set(started)
					// b3.n_2 built from the session and owner is passed to s() before p() is
					// queried.
					continuation.s(b3.n_2(4, session, owner))
					if (continuation.p() === suspended) {
						return suspended
					}
				}

				// Both a resume and a non-suspending p() land here; the awaited call is typed to
				// never return, so returning from it raises KotlinNothingValueException.
				throw KotlinNothingValueException()
			}
			3 -> {
				val parent = this.first as q0.v1_2
				val view = this.second as View
				val state = this.label
				// The failure is held rather than thrown at once so that the tag cleanup below
				// runs on success and on failure, as a finally block would.
				var failure: Throwable? = null

				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					try {
						async.getOrThrow()
					} catch (e: Throwable) {
						failure = e
					}
				} else {
					async.getOrThrow()
					try {
						// The label is set inside the try, so an exception thrown by the call
						// itself, not only a failed resume, is caught and held.
						this.label = 1
						if (k5.b0_2.i(parent.t, k5.h0_2(2, null, 1), this) === suspended) {
							return suspended
						}
					} catch (e: Throwable) {
						failure = e
					}
				}

				// Clear the tag only while it still refers to this parent
				if (c2.k3_2.b(view) === parent) {
					view.setTag(2131034150, null)
				}
				if (failure != null) {
					// The original exception is rethrown only after the cleanup, so the caller
					// still sees it unchanged.
					throw failure
				}

				return Unit
			}
			4 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val flow: k5.e_2 = this.first as k5.j0_2
					// The collector wraps second; collect is not expected to return, so a normal
					// return ends in KotlinNothingValueException, and invoke reports this kind as
					// suspended.
					val collector = c2.g3_2(0, this.second as c2.k2_2)
					this.label = 1
					if (flow.collect(collector, this) === suspended) {
						return suspended
					}
				}

				throw KotlinNothingValueException()
			}
			5 -> {
				val drawerState = this.first as i2.c_2
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine");
					}
					async.getOrThrow();
				} else {
					async.getOrThrow();
					val animatable = drawerState.f
					this.label = 1;
					// The argument is the negation of animatable's own b field; for example b =
					// 120f passes -120f. After the call, whether it suspended or not, the flag
					// under drawerState.c.e is set to false and then the Runnable in second runs,
					// in that order.
					if (animatable.b(0.0f - animatable.b, this) === suspended) {
						return suspended
					}
				}

				(drawerState.c.e as q0.h1_2).setValue(false)
				(this.second as Runnable).run()

				return Unit
			}
			6 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						if (state != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						async.getOrThrow()
						throw KotlinNothingValueException()
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					// Waits for one frame with a1.a_2 wrapping m2.y_2(10) before looking for a
					// flow.
					val frameBlock = m2.y_2(10)
					this.label = 1
					if (q0.b_2.m(context).c(a1.a_2(frameBlock, 1), this) === suspended) {
						return suspended
					}
				}

				// A null from i() ends the body with Unit; otherwise collection starts with label
				// 2 and the branch reports suspension no matter what the call returns.
				val flow = (this.first as j0.b_2).i()
				if (flow != null) {
					val collector = c2.g3_2(1, this.second as j0.k_2)
					this.label = 2
					// A later resume with label 2 reaches the nested check above and ends in
					// KotlinNothingValueException.
					k5.a0_2.i(flow as k5.a0_2, collector, this)
					return suspended
				}

				return Unit
			}
			7 -> {
				// second is read before the label is checked so the catch block below can reset
				// the cursor value on any path.
				val cursor = this.second as j0.h_2
				val state = this.label
				when (state) {
					0 -> {
						async.getOrThrow()
						// A null previous job skips the wait, and label stays 0; otherwise the
						// body waits on that job through h5.x_2.d before blinking starts.
						val previousJob = this.first as h5.u0_2?
						if (previousJob != null) {
							this.label = 1
							if (h5.x_2.d(previousJob, this) === suspended) {
								return suspended
							}
						}
					}
					1 -> async.getOrThrow()
					// Resumes at labels 2 to 4 defer getOrThrow to inside the try, so a failed or
					// cancelled delay runs the reset in the catch block.
					2, 3, 4 -> {}
					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}

				try {
					when (state) {
						0, 1 -> {
							// The value starts at 1; if cursor.a is false, label 2 is set,
							// h5.x_2.b runs, and the body reports suspension, and any resume there
							// ends in KotlinNothingValueException.
							cursor.c.h(1.0f)
							if (!cursor.a) {
								this.label = 2
								h5.x_2.b(this)
								return suspended
							}
							this.label = 3
							// Traced from label 0: set 1, wait 500 ms (label 3), set 0, wait
							// (label 4), set 1, wait (label 3), and so on.
							if (h5.x_2.f(500L, this) === suspended) {
								return suspended
							}
						}
						2 -> {
							async.getOrThrow()
							throw KotlinNothingValueException()
						}
						// Label 3 resumes after a delay that followed setting 1, so control falls
						// into the loop, which sets 0 next.
						3 -> async.getOrThrow()
						else -> {
							// Label 4 resumes after the delay that followed setting 0, so the
							// value goes back to 1 before the next 500 ms wait.
							async.getOrThrow()
							cursor.c.h(1.0f)
							this.label = 3
							if (h5.x_2.f(500L, this) === suspended) {
								return suspended
							}
						}
					}

					// Switch between 0 and 1 every 500 ms
					do {
						cursor.c.h(0.0f)
						this.label = 4
						if (h5.x_2.f(500L, this) === suspended) {
							return suspended
						}
						cursor.c.h(1.0f)
						this.label = 3
					} while (h5.x_2.f(500L, this) !== suspended)
					// The loop only leaves when a delay suspends, so this return always reports
					// suspension.
					return suspended
				} catch (e: Throwable) {
					// Any failure, including a cancellation delivered through getOrThrow, leaves
					// the value at 0 before the exception continues.
					cursor.c.h(0.0f)
					throw e
				}
			}
			8 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
					throw KotlinNothingValueException()
				}

				async.getOrThrow()
				val target = this.first as j0.l_2
				val lifecycleOwner = this.second as androidx.lifecycle.e0_2
				this.label = 1
				// The result of c2.q2_2.a is not checked; the branch always reports suspension,
				// and a resume ends in KotlinNothingValueException.
				c2.q2_2.a(target, lifecycleOwner, this)
				return suspended
			}
			9 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					// On resume the block's own result is passed back to the caller as it is.
					return async.getOrThrow()
				}

				async.getOrThrow()

				val classifier = this.first as TextClassifier?

				if (classifier != null) {
					val block = this.second as Function2<Any?, Any?, Any?>

					this.label = 1

					// The block's return value, a result or the suspension marker, is returned
					// directly; a null classifier returns null and the block is never called.
					return block.invoke(classifier, this)
				}

				return null
			}
			10 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val item = this.first
					val collector = this.second as k5.f_2
					this.label = 1
					// Emits the receiver stored in first into the collector held in second, once.
					if (collector.emit(item, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			11 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
					return Unit
				}

				async.getOrThrow()
				val scope = this.first as CoroutineScope
				val owner = this.second as m0.b_2
				// Collection of owner.r.a is started with a collector built from the owner and
				// scope, and suspension is reported without checking the call's result.
				val sharedFlow = owner.r.a
				val collector = k5.c_2(5, owner, scope)
				this.label = 1
				k5.a0_2.i(sharedFlow, collector, this)
				return suspended
			}
			12 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val animatable = (this.first as m0.m_2).c as m.c_2
					val target = 0.0f
					val spec = this.second as m.j_2
					this.label = 1
					// Drives the animatable toward 0.0f with the spec held in second; resume
					// returns Unit.
					if (m.c_2.c(animatable, target, spec, null, this, 12) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			13 -> {
				val sliderState = this.second as n0.b3_2
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val pointerScope = this.first as v1.x_2
					val onPress = n0.y2_2(sliderState, null)
					val onTap = n0.t2_2(sliderState, 2)
					this.label = 1
					// Like kind 0, except that a press handler is passed as well and the last
					// argument is 3.
					if (q.z1_2.c(pointerScope, onPress, onTap, this, 3) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			14 -> {
				val sliderState = this.first as n0.b3_2
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					// j is set to true before the call; the reset to false below is reached only
					// when the call completes without throwing.
					sliderState.j.setValue(true)
					val mutex = sliderState.o
					val target = sliderState.n
					val priority = o.p0_2.UserInput
					val action = this.second as c2.c2_2
					this.label = 1
					if (h5.x_2.e(o.s0_2(priority, mutex, action, target, null), this) === suspended) {
						return suspended
					}
				}

				sliderState.j.setValue(false)
				return Unit
			}
			15 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val source = this.first as r.i_2
					val interaction = this.second as r.f_2
					this.label = 1
					// Kinds 15 and 16 share this shape and differ only in the cast applied to
					// second.
					if (source.a(interaction, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			16 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val source = this.first as r.i_2
					val interaction = this.second as r.g_2
					this.label = 1
					if (source.a(interaction, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			17 -> {
				val state = this.label
				val job: h5.u0_2
				var received: Any? = null
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					job = this.first as h5.u0_2
					try {
						received = async.getOrThrow()
					} catch (e: Throwable) {
						job.b(null)
						throw e
					}
				} else {
					async.getOrThrow()
					// A job is started from the receiver scope before the receive and stored in
					// first so a resume can reach it; every exit path, normal or failing, calls
					// job.b(null).
					job = h5.x_2.q(this.first as CoroutineScope, null, a0.x1_2(2, null), 3)
					try {
						val channel: j5.q_2 = this.second as j5.g_2
						this.first = job
						this.label = 1
						received = channel.j(this)
						if (received === suspended) {
							return suspended
						}
					} catch (e: Throwable) {
						job.b(null)
						throw e
					}
				}

				val event = try {
					// The received element is returned as a nullable event, after the job.b(null)
					// call below.
					received as q.p0_2?
				} catch (e: Throwable) {
					job.b(null)
					throw e
				}
				job.b(null)
				return event
			}
			18 -> {
				val wheelLogic = this.second as c4.a_2
				val state = this.label
				val scope: CoroutineScope
				var received: Any? = null
				// False when an element was already received before resuming
				var receiveNext = true
				if (state != 0) {
					if (state == 1) {
						scope = this.first as CoroutineScope
						try {
							received = async.getOrThrow()
						} catch (e: Throwable) {
							// g is cleared on every failing exit and also after the loop ends
							// normally.
							wheelLogic.g = null
							throw e
						}
						// A label 1 resume already holds the received element, so the first loop
						// pass processes it without receiving again.
						receiveNext = false
					} else {
						if (state != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						scope = this.first as CoroutineScope
						try {
							async.getOrThrow()
						} catch (e: Throwable) {
							wheelLogic.g = null
							throw e
						}
					}
				} else {
					async.getOrThrow()
					scope = this.first as CoroutineScope
				}

				try {
					while (true) {
						if (receiveNext) {
							// The loop stops, and the body returns Unit, once h5.x_2.p on the
							// scope's context returns false.
							if (!h5.x_2.p(scope.coroutineContext)) {
								break
							}
							val channel = wheelLogic.f as j5.c_2
							this.first = scope
							this.label = 1
							received = channel.j(this)
							if (received === suspended) {
								return suspended
							}
						}
						receiveNext = true

						val event = received as q.p0_2?
						val threshold = (wheelLogic.e as y2.c_2).x(q.o0_2.a)
						val speed = (wheelLogic.e as y2.c_2).x(q.o0_2.b)
						val scrollLogic = wheelLogic.b as q.r1_2
						this.first = scope
						this.label = 2
						// A label 2 resume passes through the loop with receiveNext true, so the
						// next element is received before anything else.
						if (c4.a_2.a(wheelLogic, scrollLogic, event, threshold, speed, this) === suspended) {
							return suspended
						}
					}
				} catch (e: Throwable) {
					wheelLogic.g = null
					throw e
				}

				wheelLogic.g = null
				return Unit
			}
			19 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val scrollable = this.first as q.r1_2
					val priority = o.p0_2.UserInput
					val block = this.second as Function2<Any?, Any?, Any?>
					this.label = 1
					// Hands the block to the scrollable at UserInput priority; resume returns
					// Unit.
					if (scrollable.f(priority, block, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			20 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						if (state != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						async.getOrThrow()
						return Unit
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val job = this.first as h5.u0_2
					this.label = 1
					// Two waits run in order: first on the job, then on the animation; label 2
					// marks the second and returns Unit when resumed.
					if (job.v(this) === suspended) {
						return suspended
					}
				}

				val animation = this.second as q.x0_2
				this.label = 2
				if (animation.e(this) === suspended) {
					return suspended
				}

				return Unit
			}
			21 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
					return Unit
				}

				async.getOrThrow()
				// A new list is made for each run and shared with the collector together with
				// second.
				val interactions = ArrayList<Any?>()
				val sharedFlow = (this.first as r.i_2).a
				val collector = k5.c_2(7, interactions, this.second as q0.z0_2)
				this.label = 1
				k5.a0_2.i(sharedFlow, collector, this)
				return suspended
			}
			22 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val scope = this.first as r3.i_2
					val items = this.second as List<*>
					this.label = 1
					// Passes the list and the scope to o.u_2.e and returns Unit when it completes.
					if (o.u_2.e(items, scope, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			23 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					return async.getOrThrow()
				}

				async.getOrThrow()
				val block = this.first as Function2<Any?, Any?, Any?>
				val value = (this.second as r3.c_2).b
				this.label = 1
				// The block receives holder.b; its result, or the suspension marker, is returned
				// as it is.
				return block.invoke(value, this)
			}
			24 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val message = this.first as r3.j0_2
					val store = this.second as r3.y_2
					this.label = 1
					// Sends the message in first to the store in second through r3.y_2.c.
					if (r3.y_2.c(store, message, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			25 -> {
				val actor = this.second as a4.d_2
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						if (state != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						async.getOrThrow()
					} else {
						// On a label 1 resume the consumer comes back from first, which is then
						// cleared before the message is handled.
						val consumer = this.first as CoroutineTask
						val message = async.getOrThrow()
						this.first = null
						this.label = 2
						if (consumer.invoke(message, this) === suspended) {
							return suspended
						}
					}
					// Each handled message decrements the pending count; reaching 0 ends the body,
					// otherwise the loop receives again.
					if (((actor.g as r2.x_2).d as AtomicInteger).decrementAndGet() == 0) {
						return Unit
					}
				} else {
					async.getOrThrow()
					// The pending count must be positive on entry; zero or less fails the check.
					if (((actor.g as r2.x_2).d as AtomicInteger).get() <= 0) {
						throw IllegalStateException("Check failed.")
					}
				}

				// Handle queued messages until the pending count drops to zero
				do {
					// h5.x_2.g runs on the actor's context before each receive. Traced: a count of
					// 3 handles three messages, dropping to 2, 1 and 0, then returns.
					h5.x_2.g((actor.d as CoroutineScope).coroutineContext)
					val consumer = actor.e as CoroutineTask
					val channel = actor.f as j5.c_2
					this.first = consumer
					this.label = 1
					val message = channel.j(this)
					if (message === suspended) {
						return suspended
					}
					this.first = null
					this.label = 2
					if (consumer.invoke(message, this) === suspended) {
						return suspended
					}
				} while (((actor.g as r2.x_2).d as AtomicInteger).decrementAndGet() != 0)

				return Unit
			}
			26 -> {
				val state = this.label
				val received: Any?
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					received = async.getOrThrow()
				} else {
					async.getOrThrow()
					val preferences = this.first as u3.e_2
					val transform = this.second as Function2<Any?, Any?, Any?>
					this.label = 1
					// The transform gets the preferences from first; its result, whether direct or
					// delivered on resume, is cast below.
					received = transform.invoke(preferences, this)
					if (received === suspended) {
						return suspended
					}
				}

				val updated = received as u3.b_2
				(updated.b.d as AtomicBoolean).set(true)
				return updated
			}
			27 -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val source = this.first as x.f_2
					val task = this.second as PianoDeferredTask
					this.label = 1
					// Passes the source and the task to y4.a_2.t and returns Unit once it
					// completes.
					if (y4.a_2.t(source, task, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
			else -> {
				val state = this.label
				if (state != 0) {
					if (state != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					async.getOrThrow()
				} else {
					async.getOrThrow()
					val flow = this.first as k5.e_2
					// The else branch runs for kind 28 as create builds it, and for any kind above
					// 27.
					val collector = y3.a_2(this.second as q0.p1_2, 1)
					this.label = 1
					if (flow.collect(collector, this) === suspended) {
						return suspended
					}
				}

				return Unit
			}
		}
	}

	/**
	 * Fixes kind 9 with the classifier in first and the block in second.
	 */
	constructor(classifier: TextClassifier?, block: Function2<*, *, *>?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
		this.kind = 9;
		this.first = classifier;
		this.second = block;
	}

	/**
	 * Fixes kind 26; first stays null until create assigns the receiver.
	 */
	constructor(block: Function2<*, *, *>?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
		this.kind = 26;
		this.second = block;
	}

	constructor(sliderState: n0.b3_2?, action: c2.c2_2?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
		this.kind = 14;
		this.first = sliderState;
		this.second = action;
	}

	constructor(block: Function2<*, *, *>?, holder: r3.c_2?, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
		this.kind = 23;
		this.first = block;
		this.second = holder;
	}

	/**
	 * p2 is the completion; running a fresh task from create leaves this prototype at label 0, so
	 * it can be invoked again.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val task = create(p1, p2 as Continuation<*>) as CoroutineTask
		return when (this.kind) {
			// These bodies never complete normally
			2, 4, 7, 8 -> {
				task.invokeSuspend(Result.success(Unit))
				COROUTINE_SUSPENDED
			}
			else -> task.invokeSuspend(Result.success(Unit))
		}
	}

	/**
	 * Most kinds either put the receiver value into first (0, 1, 2, 10, 11, 13, 17, 18, 22, 24,
	 * 26) or copy this.first and ignore the value; kind 25 keeps neither.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val captured = this.second
		return when (this.kind) {
			0 -> CoroutineTask(value, captured, completion, 0)
			1 -> {
				val task = CoroutineTask(captured, completion, 1)
				task.first = value
				task
			}
			2 -> {
				val task = CoroutineTask(captured, completion, 2)
				task.first = value
				task
			}
			3 -> CoroutineTask(this.first, captured, completion, 3)
			4 -> CoroutineTask(this.first, captured, completion, 4)
			5 -> CoroutineTask(this.first, captured, completion, 5)
			6 -> CoroutineTask(this.first, captured, completion, 6)
			7 -> CoroutineTask(this.first, captured, completion, 7)
			8 -> CoroutineTask(this.first, captured, completion, 8)
			9 -> CoroutineTask(this.first as TextClassifier?, captured as Function2<*, *, *>?, completion)
			10 -> {
				val task = CoroutineTask(captured, completion, 10)
				task.first = value
				task
			}
			11 -> {
				val task = CoroutineTask(captured, completion, 11)
				task.first = value
				task
			}
			12 -> CoroutineTask(this.first, captured, completion, 12)
			13 -> {
				val task = CoroutineTask(captured, completion, 13)
				task.first = value
				task
			}
			14 -> CoroutineTask(this.first as n0.b3_2?, captured as c2.c2_2?, completion)
			15 -> CoroutineTask(this.first, captured, completion, 15)
			16 -> CoroutineTask(this.first, captured, completion, 16)
			17 -> {
				val task = CoroutineTask(captured, completion, 17)
				task.first = value
				task
			}
			18 -> {
				val task = CoroutineTask(captured, completion, 18)
				task.first = value
				task
			}
			19 -> CoroutineTask(this.first, captured, completion, 19)
			20 -> CoroutineTask(this.first, captured, completion, 20)
			21 -> CoroutineTask(this.first, captured, completion, 21)
			22 -> {
				val task = CoroutineTask(captured, completion, 22)
				task.first = value
				task
			}
			23 -> CoroutineTask(this.first as Function2<*, *, *>?, captured as r3.c_2?, completion)
			24 -> {
				val task = CoroutineTask(captured, completion, 24)
				task.first = value
				task
			}
			25 -> CoroutineTask(captured, completion, 25)
			26 -> {
				val task = CoroutineTask(captured as Function2<*, *, *>?, completion)
				task.first = value
				task
			}
			27 -> CoroutineTask(this.first, captured, completion, 27)
			else -> CoroutineTask(this.first, captured, completion, 28)
		}
	}
}
