package com.valnoro.remote_projector.notification

/** One entry of notifications.json. */
data class Notification(val header: String, val body: String)
