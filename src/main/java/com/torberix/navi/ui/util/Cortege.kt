package com.torberix.navi.ui.util

/**
 * The latest values of two sources, as combineLatest emits them; set in place.
 */
class Cortege<A, B>(private var a: A?, private var b: B?) {
    /**
     * This is null both when nothing was set and when null was set, and the two cases can't be
     * told apart.
     */
    val first: A? get() = a
    val second: B? get() = b

    fun setFirst(value: A?) { a = value }
    fun setSecond(value: B?) { b = value }
}

/**
 * The latest values of three sources, as combineLatest emits them; set in place.
 */
class Cortege3<A, B, C>(private var a: A?, private var b: B?, private var c: C?) {
    val first: A? get() = a
    val second: B? get() = b
    val third: C? get() = c

    fun setFirst(value: A?) { a = value }
    fun setSecond(value: B?) { b = value }
    fun setThird(value: C?) { c = value }

    /**
     * Destructuring reads the values at that moment, so a later set does not change values already
     * taken out.
     */
    operator fun component1() = a
    operator fun component2() = b
    operator fun component3() = c
}

/**
 * The latest values of four sources, as combineLatest emits them; set in place.
 */
class Cortege4<A, B, C, D>(private var a: A?, private var b: B?, private var c: C?, private var d: D?) {
    val first: A? get() = a
    val second: B? get() = b
    val third: C? get() = c
    val fourth: D? get() = d

    fun setFirst(value: A?) { a = value }
    fun setSecond(value: B?) { b = value }
    fun setThird(value: C?) { c = value }
    fun setFourth(value: D?) { d = value }
}
