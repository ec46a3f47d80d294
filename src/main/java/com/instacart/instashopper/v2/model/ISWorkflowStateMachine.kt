package com.instacart.instashopper.v2.model

/**
 * Targets the next step in the CBT flow
 */
const val TARGET_STEP_NEXT: Long = 1

/**
 * Targets the current step in the CBT flow
 */
const val TARGET_STEP_CURRENT: Long = 0

/**
 * Targets the previous step in the CBT flow
 */
const val TARGET_STEP_PREV: Long = -1

/**
 * Indicates that you want to avoid using the CBT.
 */
const val IGNORE_CBT = false
