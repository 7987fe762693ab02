/*
 * Applies the controller's filter to a bitmap on a background dispatcher, then hands the output to
 * the controller's target on the main dispatcher, waiting for the first step to finish before
 * starting the second.
 */
package com.ixderix.common_sdk.widget

import android.graphics.Bitmap
import gfx.filter.app.processing.core.TransferResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferCoroutine(private val controler: PetternExpandControler, private  val bitmap: Bitmap, private val scale :Float){
    suspend fun run(){
        // Declared outside both blocks so the background result reaches the main-thread block; a
        // null result skips the update.
        var result:TransferResult? = null

        withContext(Dispatchers.Default){//数据准备
            result =  PetternExpandControler.filterOf(controler)
                .transfer(bitmap, scale, controler.context)
        }

        // Runs only after the transfer block returns, because withContext suspends until its block
        // completes.
        withContext(Dispatchers.Main){//后续处理
            result?.let {
                PetternExpandControler.targetOf(controler)
                    .update(it.output())
            }

        }

    }
}
