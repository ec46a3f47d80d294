/*
 * Runtime-visible marker annotation, applicable only to classes, with no members.
 */
package com.instacart.instashopper.v2

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OpenClassOnDebug
