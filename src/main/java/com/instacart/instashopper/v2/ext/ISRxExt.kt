/*
 * Rx helpers: a plus operator that adds a Disposable and returns the same composite so additions
 * chain. distinctLce drops an ISLce item whenever it has the same Loading, Error or Content case
 * as the one before it, whatever its payload.
 */
package com.instacart.instashopper.v2.ext

import com.instacart.instashopper.v2.batch.ISBatchPickOrderItemChangeValidator
import com.instacart.instashopper.v2.data.ISLce
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiPredicate

/**
 * Adds a [Disposable] to a [CompositeDisposable] just like
 * [CompositeDisposable.add] but much prettier
 */
operator fun CompositeDisposable.plus(disposable: Disposable): CompositeDisposable {
    add(disposable)
    return this
}

/**
 * Example: Loading, Content(a), Content(b), Error emits Loading, Content(a), Error. Content(b) is
 * dropped although its data differs. Any other ISLce subtype never matches, so it always passes.
 */
fun Flowable<ISLce<ISBatchPickOrderItemChangeValidator.LcePacket>>.distinctLce() = distinctUntilChanged(BiPredicate { lce1, lce2 ->
    when {
        (lce1 is ISLce.Loading<*>) && (lce2 is ISLce.Loading<*>) -> true
        (lce1 is ISLce.Error<*>) && (lce2 is ISLce.Error<*>) -> true
        (lce1 is ISLce.Content<*>) && (lce2 is ISLce.Content<*>) -> true
        else -> false
    }
})

/**
 * Applies the same comparison as the Flowable version to an Observable.
 */
fun Observable<ISLce<ISBatchPickOrderItemChangeValidator.LcePacket>>.distinctLce() = distinctUntilChanged(BiPredicate { lce1, lce2 ->
    when {
        (lce1 is ISLce.Loading<*>) && (lce2 is ISLce.Loading<*>) -> true
        (lce1 is ISLce.Error<*>) && (lce2 is ISLce.Error<*>) -> true
        (lce1 is ISLce.Content<*>) && (lce2 is ISLce.Content<*>) -> true
        else -> false
    }
})
