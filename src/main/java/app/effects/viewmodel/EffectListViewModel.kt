/*
 * Keeps four observable lists of effect resources and fills each by listing one asset folder
 * through AssetCopier on the IO dispatcher. Each loader runs in viewModelScope, so its work stops
 * when the ViewModel is cleared. It posts the same list to its own field and to an optional
 * caller-supplied LiveData. Nothing is cached, so every call reads the assets again.
 */
package app.effects.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assets.util.AssetCopier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.BrushInfo
import network.model.FrameInfo
import network.model.StyleTransferResBody
import network.model.TextureInfo

class EffectListViewModel : ViewModel() {

    /**
     * Each list stays null until its loader first succeeds, and a failed load leaves the earlier
     * value in place.
     */
    val frameList = MutableLiveData<List<FrameInfo>>()
    val textureList = MutableLiveData<List<TextureInfo>>()
    val styleTransferList = MutableLiveData<List<StyleTransferResBody>>()
    val brushList = MutableLiveData<List<BrushInfo>>()

    // Load brushes from assets asynchronously and post them to brushList and the optional result
    fun loadBrushes(context: Context, result: MutableLiveData<List<BrushInfo>>? = null) {
        viewModelScope.launch {
            try {
                val brushes = withContext(Dispatchers.IO) {
                    AssetCopier.instance.listBrushes(context, "brush")
                }
                // setValue is allowed here because withContext resumes on viewModelScope's main
                // dispatcher once the IO listing returns.
                brushList.setValue(brushes)
                result?.setValue(brushes)
            } catch (e: Exception) {
                e.printStackTrace()
                // e.message can be null, and toString() then logs the text "null".
                Log.i(
                    "请求失败",
                    e.message.toString()
                )
            }
        }
    }

    /**
     * Failures here are only printed, not logged, unlike the other loaders, and result has no
     * default, though null is accepted.
     */
    fun loadFrames(context: Context, result: MutableLiveData<List<FrameInfo>>?) {
        viewModelScope.launch {
            try {
                val frames = withContext(Dispatchers.IO) {
                    AssetCopier.instance.listFrames(context, "frame")
                }
                frameList.setValue(frames)
                result?.setValue(frames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadStyleTransfers(context: Context, result: MutableLiveData<List<StyleTransferResBody>>?) {
        viewModelScope.launch {
            try {

                // The style-transfer entries come from the "thumbnails" asset folder.
                val styletransfers = withContext(Dispatchers.IO) {
                    AssetCopier.instance.listThumbnails(context, "thumbnails")
                }
                styleTransferList.setValue(styletransfers)
                result?.setValue(styletransfers)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("请求失败", e.message.toString())
            }
        }
    }

    fun loadTextures(context: Context, result: MutableLiveData<List<TextureInfo>>?) {
        viewModelScope.launch {
            try {


                val textures = withContext(Dispatchers.IO) {
                    AssetCopier.instance.listTextures(context, "texture")
                }


                // If this is called twice quickly, both coroutines run, and whichever finishes
                // last sets textureList.
                textureList.setValue(textures)
                result?.setValue(textures)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("请求失败", e.message.toString())
            }
        }
    }


}
