package com.valnoro.remote_projector.model

/** One remote button as remote.json gives it: the name shown and the Pronto hex code sent. */
data class Remote(val name: String, val code: String)
