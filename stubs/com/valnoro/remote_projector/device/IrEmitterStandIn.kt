// Stand-in for the phone's IR emitter, a device Robolectric lacks: it reports an emitter (or none)
// and keeps each transmission it is asked for.
package com.valnoro.remote_projector.device

import android.hardware.IConsumerIrService

class IrEmitterStandIn(private val hasEmitter: Boolean = true) : IConsumerIrService.Stub() {
    val transmitted = ArrayList<Pair<Int, IntArray>>()

    override fun hasIrEmitter() = hasEmitter

    override fun transmit(packageName: String, carrierFrequency: Int, pattern: IntArray) {
        transmitted += carrierFrequency to pattern
    }

    override fun getCarrierFrequencies() = intArrayOf(30000, 60000)
}
