/*
 * Dagger 1 binding that creates ISPSStagingAreaDialogFragment and fills its imageApi field. The
 * linker calls attach first to resolve the ISImageApi binding. getDependencies then reports that
 * binding as needed only for member injection. get builds the fragment with its no-argument
 * constructor and passes it to injectMembers. attach must run before get or injectMembers, because
 * imageApi is lateinit.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog

import com.instacart.instashopper.v2.image.ISImageApi

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `ISPSStagingAreaDialogFragment$$InjectAdapter` :
    Binding<ISPSStagingAreaDialogFragment>(
        "com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSStagingAreaDialogFragment",
        "members/com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSStagingAreaDialogFragment",
        false,
        ISPSStagingAreaDialogFragment::class.java
    ), MembersInjector<ISPSStagingAreaDialogFragment>, Provider<ISPSStagingAreaDialogFragment> {

    private lateinit var imageApi: Binding<ISImageApi>

    override fun attach(linker: Linker) {
        imageApi = linker.requestBinding(
            "com.instacart.instashopper.v2.image.ISImageApi",
            ISPSStagingAreaDialogFragment::class.java, javaClass.classLoader
        ) as Binding<ISImageApi>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        // It goes in injectMembersBindings, not getBindings, because the fragment receives
        // ISImageApi through a field rather than its constructor.
        injectMembersBindings.add(imageApi)
    }

    override fun get(): ISPSStagingAreaDialogFragment {
        val result = ISPSStagingAreaDialogFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(instance: ISPSStagingAreaDialogFragment) {
        instance.imageApi = imageApi.get()
    }
}
