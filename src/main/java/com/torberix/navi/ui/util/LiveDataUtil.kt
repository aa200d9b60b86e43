/*
 * Adapts MutableLiveData for UI use: one-shot Event delivery, observer registration that hands
 * back the Observer, mapping into new LiveData, debouncing, combining up to four sources and
 * filtering repeats. Each derived helper registers an observer on its source and writes results
 * into a MutableLiveData it creates and returns, so updates flow from source to derived holder on
 * every change. Combined results share one mutable cortege per call, which the source observers
 * fill in before re-emitting it. Coroutine timing in debounce depends on the scope the caller
 * passes.
 */
package com.torberix.navi.ui.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torberix.navi.domain.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls block only when getContentIfNotHandled returns non-null, and the observer is tied to the
 * lifecycle of the given owner.
 */
fun <T> MutableLiveData<Event<T>>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
  observe(object : LifecycleOwner { override val lifecycle get() = owner.lifecycle }, Observer { event ->
    event?.getContentIfNotHandled()?.apply { block.invoke(this) }
  })
}

/**
 * Returns the created Observer, which is what removeObserver needs to detach it later.
 */
fun <T> MutableLiveData<T>.observe(owner: LifecycleOwner, block: (T) -> Unit) = object : Observer<T> {
  override fun onChanged(it: T) {
    block.invoke(it)
  }
}.also { observe(owner, it) }

/**
 * Unlike observe, this registration has no lifecycle and stays active until the returned Observer
 * is removed.
 */
fun <T> MutableLiveData<T>.obsForever(block: (T) -> Unit) = object : Observer<T> {
  override fun onChanged(it: T) {
    block.invoke(it)
  }
}.also { observeForever(it) }

/**
 * A null source value leaves the mapped LiveData at its previous value instead of calling block.
 */
fun <T1, T2> MutableLiveData<T1>.mapObserveNotNull(owner: LifecycleOwner, block: (T1) -> T2): MutableLiveData<T2> {
  return MutableLiveData<T2>().also {
    observe(object : LifecycleOwner { override val lifecycle get() = owner.lifecycle }, Observer { param ->
      if (param != null)
        it.value = block.invoke(param)
    })
  }
}

fun <T1, T2> MutableLiveData<T1>.mapObserve(owner: LifecycleOwner, block: (T1) -> T2): MutableLiveData<T2> {
  return MutableLiveData<T2>().also {
    observe(object : LifecycleOwner { override val lifecycle get() = owner.lifecycle }, Observer { param ->
      it.value = block.invoke(param)
    })
  }
}

/**
 * Mapping starts right away, without waiting for any lifecycle to become active.
 */
fun <T1, T2> MutableLiveData<T1>.mapObserveForever(block: (T1) -> T2): MutableLiveData<T2> {
  return MutableLiveData<T2>().also {
    observeForever { param ->
      it.value = block.invoke(param)
    }
  }
}

fun <T1, T2> MutableLiveData<T1>.mapObserveForeverNotNull(block: (T1) -> T2): MutableLiveData<T2> {
  return MutableLiveData<T2>().also {
    observeForever { param ->
      if (param != null)
        it.value = block.invoke(param)
    }
  }
}

/**
 * res starts with the source's current value, and observeForever also replays that value, so it is
 * emitted again after the delay. For example, with duration 100, values set at 0 ms and 50 ms
 * produce a single emission of the second value at 150 ms.
 */
fun <T> MutableLiveData<T>.debounce(duration: Long = 100, coroutineScope: CoroutineScope): MutableLiveData<T> {
  val res = MutableLiveData<T>(value)
  var job: Job? = null
  observeForever {
    // each new value cancels the pending emission and restarts the delay
    job?.cancel()
    job = coroutineScope.launch {
      delay(duration)
      res.value = it
    }
  }
  return res
}

fun <T1, T2> combineLatest(
  m1: MutableLiveData<T1>,
  m2: MutableLiveData<T2>
): MutableLiveData<Cortege<T1, T2>> {
  // One flag per source; emission waits until each source has delivered at least once.
  val delivered = arrayOf(false, false)
  val p = Cortege<T1, T2>(null, null)
  val result = MutableLiveData(p)
  m1.observeForever {
    p.setFirst(it)
    delivered[0] = true
    // re-emit the same cortege once every source has delivered a value
    if (delivered[0] && delivered[1]) {
      // Assigning the current value back notifies observers even though it is the same cortege
      // object. For example, if m1 emits, nothing happens; when m2 then emits, the result emits;
      // any later emission from either source emits again.
      result.value = result.value
    }
  }

  m2.observeForever {
    p.setSecond(it)
    delivered[1] = true
    if (delivered[0] && delivered[1]) {
      result.value = result.value
    }
  }
  return result
}

fun <T1, T2, T3> combineLatest(
  m1: MutableLiveData<T1>,
  m2: MutableLiveData<T2>,
  m3: MutableLiveData<T3>
): MutableLiveData<Cortege3<T1, T2, T3>> {
  val delivered = arrayOf(false, false, false)
  val p = Cortege3<T1, T2, T3>(null, null, null)
  val result = MutableLiveData(p)
  m1.observeForever {
    p.setFirst(it)
    delivered[0] = true
    // Checks that no flag is still false, which is the same all-delivered condition as the
    // two-source form.
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  m2.observeForever {
    p.setSecond(it)
    delivered[1] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  m3.observeForever {
    p.setThird(it)
    delivered[2] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  return result
}

/**
 * Extension forms of combineLatest: the receiver is the first source.
 */
@JvmName("combineLatestWith")
fun <T1, T2> MutableLiveData<T1>.combineLatest(m2: MutableLiveData<T2>) =
  com.torberix.navi.ui.util.combineLatest(this, m2)

@JvmName("combineLatestWith")
fun <T1, T2, T3> MutableLiveData<T1>.combineLatest(m2: MutableLiveData<T2>, m3: MutableLiveData<T3>) =
  com.torberix.navi.ui.util.combineLatest(this, m2, m3)

fun <T1, T2, T3, T4> combineLatest(
  m1: MutableLiveData<T1>,
  m2: MutableLiveData<T2>,
  m3: MutableLiveData<T3>,
  m4: MutableLiveData<T4>
): MutableLiveData<Cortege4<T1, T2, T3, T4>> {
  val delivered = arrayOf(false, false, false, false)
  val p = Cortege4<T1, T2, T3, T4>(null, null, null, null)
  val result = MutableLiveData(p)
  m1.observeForever {
    p.setFirst(it)
    delivered[0] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  m2.observeForever {
    p.setSecond(it)
    delivered[1] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  m3.observeForever {
    p.setThird(it)
    delivered[2] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }

  m4.observeForever {
    p.setFourth(it)
    delivered[3] = true
    if (!delivered.contains(false)) {
      result.value = result.value
    }
  }
  return result
}

/**
 * Values are compared with equals against the last value forwarded, so null elements are dropped
 * until a non-null value has passed.
 */
fun <T> MutableLiveData<T>.distinctUntilChanged(): MutableLiveData<T> {
    var distValue: T? = null
    val retMld = MutableLiveData<T>(distValue)

    observeForever { element ->
        if (element != distValue) {
            distValue = element
            retMld.value = element
        }
    }
    return retMld
}

fun <T> MutableLiveData<Event<T>>.setEvent(item: T) {
    value = Event(item)
}

/**
 * With a null defValue, the holder stays unset and observers are not called until a value is
 * assigned.
 */
fun <T> event(defValue: T? = null) = MutableLiveData<Event<T>>().apply {
    if (defValue != null)
        value = Event(defValue)
}

fun <T> liveData(defValue: T? = null) = MutableLiveData<T>().apply {
    if (defValue != null)
        value = defValue
}
