/*
 * Shows a grid of PaintConfig items, each either a bundled drawable or a remote image loaded with
 * Glide, and keeps exactly one item highlighted as selected. The position of the selected item
 * lives in selectedPosition and its view in selectedView. convert uses the position to paint the
 * highlight as rows bind, and the click handler uses the view to clear the old highlight. A locked
 * item in an untrimmed config sends the user to the activity's payVip flow instead of being
 * selected.
 */
package app.filter.adapter

import android.view.View
import android.widget.ImageView
import app.filter.ColorRes
import app.filter.LayoutRes
import app.filter.ViewIds
import app.edit.session.PaintConfig
import app.edit.session.SourceType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixderix.common_sdk.activity.ImagePetternActivity

class ImageSelectAdapter(
    ) :
    BaseQuickAdapter<PaintConfig, BaseViewHolder>(LayoutRes.itemImageSelect, null) {
    /**
     * Starts at 0, so the first item shows as selected before any click, and only a permitted
     * click changes it.
     */
    var selectedPosition: Int = 0
        private set

    /**
     * This is the view highlighted most recently, either by a click or by convert binding the
     * selected row, and it is kept so that the next selection can clear its background.
     */
    private var selectedView:View?=null

    companion object {

    }
    override fun setOnItemClick(v: View, position: Int) {
        // Items with lockFlag 1 are locked while mConfig reports not trimmed. The click opens payVip
        // and returns before the base click handler runs, so selectedPosition and the highlight
        // stay unchanged.
        if (isTrimmedImage(data[position])) {
            (context as ImagePetternActivity).payVip()
            return
        }
        super.setOnItemClick(v, position)

        // 获取新选中的 ImageView

        if (selectedPosition != position) {
            // 取消之前选中的 ImageView 的背景; first, as a recycled view may be the same view
            selectedView?.let {
                it.background = null
            }

            // 更新选中位置
            v.setBackgroundResource(ColorRes.selectedBackground)

            // 记录新选中的 ImageView
            selectedView = v

            selectedPosition = position

        }
    }

    override fun convert(holder: BaseViewHolder, item: PaintConfig) {
        val imgView = holder.getView<ImageView>(ViewIds.image)
        // The badge is reset on every bind so that a recycled row does not keep the badge of a
        // locked item it showed earlier.
        holder.setVisible(ViewIds.vipBadge, false)

        if (item.sourceType === SourceType.NATIVE) {
            if (item.imageRes != null) {
                imgView.setImageResource(item.imageRes)
            }
            holder.setVisible(ViewIds.placeholder, false)
        } else {
            if(item.lockFlag==1){
                holder.setVisible(ViewIds.vipBadge, true)
            }
            Glide.with(imgView).load(item.tags?.get(0)).into(imgView)
            // The placeholder stays visible only when tags is null, which is also the case where
            // Glide gets a null model.
            holder.setVisible(ViewIds.placeholder, item.tags == null)
        }
        // With the initial selectedPosition of 0, the row bound at adapter position 0 gets the
        // highlight and every other row is cleared.
        if (selectedPosition == holder.adapterPosition) {
            // 给选中项添加背景颜色
            holder.itemView.setBackgroundResource(ColorRes.selectedBackground)
            selectedView = holder.itemView
        } else {
            // 清除未选中项的背景颜色
            holder.itemView.setBackgroundResource(0)
        }
    }

    // 判断点击该项前是否需要先开通会员
    private fun isTrimmedImage(e:PaintConfig):Boolean{
        // This returns false when the context is not ImagePetternActivity or mConfig is null,
        // because null == false is false, so such items are never locked.
        return  context is ImagePetternActivity &&
                (context as ImagePetternActivity).mConfig?.isTrimmed == false && e.lockFlag == 1
    }
}
