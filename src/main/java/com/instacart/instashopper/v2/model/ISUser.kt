package com.instacart.instashopper.v2.model

/**
 * Base model for ISUser
 */
class ISUser : ISSealedUser()
