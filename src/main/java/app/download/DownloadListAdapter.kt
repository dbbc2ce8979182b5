/*
 * Shows download entries in a list, where each entry is either a folder of downloads or a single
 * download task. getView reuses a row whose tag already holds a DownloadViewHolder, or else
 * inflates a new row and stores its holder in the tag. bind then restyles the row from the
 * palette, fills its text, progress and buttons by item type, and loads the cover. Row,
 * action-button and delete-button clicks are handed to the two dispatchers together with the item
 * and a code of 0, 1 or 2.
 */
package app.download

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.dlna.CallbackDispatcher
import util.MathUtil
import com.elneto.mobile.download.NativeDownloadManagerActivity
import com.baipiaozhe.R
import com.bumptech.glide.Glide

class DownloadListAdapter(
    val activity: NativeDownloadManagerActivity,
    val palette: DownloadThemePalette,
    val onAction: CallbackDispatcher,
    val onDelete: CallbackDispatcher
) : BaseAdapter() {
    /**
     * Positions from the ListView index this list directly, so getItem, getItemId and getView all
     * read the list as it stands when they are called.
     */
    @JvmField var items: List<DownloadItem> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The id is the hash of the folder's group key or of the task id, so the same folder or task
     * keeps its id when the list is replaced with a fresh copy.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is DownloadFolder -> item.groupKey.hashCode().toLong()
        is TaskItem -> item.task.id.hashCode().toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a recycled row tagged with a DownloadViewHolder is reused; any other convertView is
        // ignored and a new row is inflated.
        val holder = if (convertView != null && convertView.tag is DownloadViewHolder) {
            convertView.tag as DownloadViewHolder
        } else {
            // attachToRoot is false because the ListView attaches the returned row itself.
            val view = LayoutInflater.from(activity).inflate(R.layout.item_native_download, parent, false)
            DownloadViewHolder(view).also { view.tag = it }
        }
        bind(holder, items[position])
        return holder.itemView
    }

    /**
     * Colors and backgrounds are reapplied on every bind, and both branches set title, subtitle,
     * count badge, progress, meta text, both buttons and the cover, so a recycled row never keeps
     * values from an item of the other type.
     */
    private fun bind(holder: DownloadViewHolder, item: DownloadItem) {
        val row = holder.itemView
        val p = palette
        row.background = DownloadCacheManager.createRoundedBackground(15f.dp(row), p.surface, p.border)
        holder.titleView.setTextColor(p.text)
        holder.subtitleView.setTextColor(p.muted)
        holder.metaView.setTextColor(p.muted)
        holder.progressBar.progressTintList = ColorStateList.valueOf(p.accent)
        holder.progressBar.progressBackgroundTintList = ColorStateList.valueOf(p.progressTrack)
        holder.actionButton.setTextColor(p.accentText)
        holder.actionButton.setBackground(
            DownloadCacheManager.createRoundedBackground(11f.dp(row), p.accent, p.accent)
        )
        holder.deleteButton.setTextColor(p.muted)
        holder.videoCountView.setTextColor(Color.WHITE)
        holder.videoCountView.setBackground(
            DownloadCacheManager.createRoundedBackground(6f.dp(row), 0xB3000000.toInt(), Color.TRANSPARENT)
        )

        when (item) {
            is DownloadFolder -> {
                val progress = item.progress
                val hasActiveTasks = item.hasActiveTasks
                val coverUrl = item.coverUrl
                holder.titleView.setText(item.title)
                holder.subtitleView.setText(item.summary)
                holder.videoCountView.visibility = View.VISIBLE
                holder.videoCountView.setText("${item.videoCount} 个")
                holder.progressBar.visibility = if (hasActiveTasks) View.VISIBLE else View.GONE
                // A folder shows an indeterminate bar only while it has active tasks and no
                // progress yet; the bar is hidden when nothing is active.
                holder.progressBar.setIndeterminate(hasActiveTasks && progress <= 0f)
                // The percentage is clamped to 0..100 and scaled by 10, e.g. 42.5 gives 425, 130
                // gives 1000 and -5 gives 0.
                holder.progressBar.progress = (MathUtil.clamp(progress, 0f, 100f) * 10).toInt()
                holder.metaView.setText("已占用 ${DownloadCacheManager.formatBytes(item.bytesDownloaded)}")
                holder.actionButton.setText("进入")
                holder.actionButton.setEnabled(true)
                holder.deleteButton.setText("清空")
                bindCover(holder, coverUrl)
            }
            is TaskItem -> {
                val task = item.task
                val coverUrl = task.coverUrl
                val progress = task.percent
                val status = task.status
                holder.titleView.setText(task.title)
                // Any status not listed here, including an empty one, is shown as a local video.
                holder.subtitleView.setText(when (status) {
                    "restarting" -> "正在恢复"
                    "completed" -> "已完成"
                    "failed" -> "下载失败，可继续"
                    "downloading" -> "下载中"
                    "paused" -> "已暂停"
                    "queued" -> "等待下载"
                    "removing" -> "正在删除"
                    else -> "本地视频"
                })
                holder.videoCountView.visibility = View.GONE
                // The bar stays visible for every status except completed, including failed and
                // paused, so partial progress remains shown.
                holder.progressBar.visibility = if (status == "completed") View.GONE else View.VISIBLE
                // Only a queued task with no progress shows an indeterminate bar; a downloading
                // task at 0 shows an empty determinate bar.
                holder.progressBar.setIndeterminate(status == "queued" && progress <= 0f)
                holder.progressBar.progress = (MathUtil.clamp(progress, 0f, 100f) * 10).toInt()
                holder.metaView.setText(buildString {
                    append(DownloadCacheManager.formatBytes(task.bytesDownloaded))
                    val contentLength = task.contentLength
                    // The total size is only shown once it is known
                    if (contentLength > 0L) {
                        append(" / " + DownloadCacheManager.formatBytes(contentLength))
                    }
                })
                // Failed, paused and unlisted statuses all fall to the continue label; completed
                // offers play and the active states offer pause.
                holder.actionButton.setText(when (status) {
                    "completed" -> "播放"
                    "downloading", "queued" -> "暂停"
                    "restarting" -> "暂停"
                    "removing" -> "删除中"
                    else -> "继续"
                })
                // The button is disabled only while the task is being removed, and is re-enabled
                // on the next bind for any other status.
                holder.actionButton.setEnabled(status != "removing")
                holder.deleteButton.setText("删除")
                bindCover(holder, coverUrl)
            }
        }

        // New listeners replace the old ones on each bind, so a recycled row reports clicks for
        // the item it currently shows; code 0 is the row, 1 the action button, and 2 the delete
        // button, which goes to onDelete.
        row.setOnClickListener(ItemClickListener(onAction, item, 0))
        holder.actionButton.setOnClickListener(ItemClickListener(onAction, item, 1))
        holder.deleteButton.setOnClickListener(ItemClickListener(onDelete, item, 2))
    }

    private fun bindCover(holder: DownloadViewHolder, coverUrl: String) {
        if (coverUrl.isBlank()) {
            // Clearing first cancels any load still pending for the item this recycled row showed
            // before, so a late image cannot replace the plain fill.
            Glide.with(holder.coverView).clear(holder.coverView)
            holder.coverView.setImageDrawable(ColorDrawable(palette.progressTrack))
            return
        }
        Glide.with(holder.coverView)
            .load(coverUrl)
            .placeholder(ColorDrawable(palette.progressTrack))
            .error(ColorDrawable(palette.progressTrack))
            .centerCrop()
            .into(holder.coverView)
    }
}

/**
 * Converts dp to pixels and truncates to whole pixels, e.g. 15 at density 2.75 gives 41.25, stored
 * as 41.0.
 */
private fun Float.dp(view: View): Float = (this * view.resources.displayMetrics.density).toInt().toFloat()
