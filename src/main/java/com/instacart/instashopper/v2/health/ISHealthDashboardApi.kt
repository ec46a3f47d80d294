package com.instacart.instashopper.v2.health

/**
 * Builds a status in the checking state with the given name and description.
 */
fun createLoadingStatus(defaultName: String, defaultDescription: String)
        = ISHealthDashboardComponent.ComponentStatus(
        defaultName,
        ISHealthDashboardComponent.ComponentStatus.Status.checking,
        defaultDescription)
