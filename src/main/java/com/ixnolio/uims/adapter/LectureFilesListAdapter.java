/*
 * Lists lecture files with name, date, extension, size, a type icon and a download control whose
 * label, colour and progress bar follow the file's download state. A DiffUtil callback matches
 * files by guid and treats two versions as equal when their new flag matches. The constructor
 * resolves three button colours once, and setData picks among them. getCount and submitList pass
 * straight through to the base adapter and add an error-level log line on each call.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.listAdapter.BaseViewHolder;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;

import java.util.List;

public class LectureFilesListAdapter extends RecyclerListAdapter<LectureFile> {

    private int[] colors;


    public LectureFilesListAdapter(Context context, List<LectureFile> lectureFileList) {

        super(context, lectureFileList, new DiffUtil.ItemCallback<LectureFile>() {
            @Override
            public boolean areItemsTheSame(LectureFile oldItem, LectureFile newItem) {
                return oldItem.getGuid().equals(newItem.getGuid());
            }

            @Override
            public boolean areContentsTheSame(LectureFile oldItem, LectureFile newItem) {
                // Only the new flag is compared, so a change in download state or size alone does
                // not make DiffUtil rebind the row.
                return oldItem.isNewFIle() == newItem.isNewFIle();
            }
        });
        colors = new int[3];
        // for download button
        colors[0] = ContextCompat.getColor(context, R.color.material_green400); // open file
        colors[1] = ContextCompat.getColor(context, R.color.material_blue400); // download file
        colors[2] = ContextCompat.getColor(context, R.color.material_red400); // cancel
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_lecture_file, parent, false));
    }

    @Override
    public int getCount() {
        // This logs on every count query, which the RecyclerView can make many times per layout
        // pass.
        Log.e("getcount list", super.getCount() + "  ");
        return super.getCount();
    }

    @Override
    public void submitList(List<LectureFile> list) {
        super.submitList(list);
        // Logging after submitting reads list.size(), so a null list would throw here once the
        // base class has accepted it.
        Log.e("submit list", list.size() + "  ");
    }

    class ViewHolder extends BaseViewHolder<LectureFile> {
        TextViewBold title;
        ImageView icon;
        TextView date;
        TextView type;
        View iconContainer;
        TextView fileSize;
        TextView downloadFile;
        ProgressBar progressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.icon = itemView.findViewById(R.id.icon);
            this.date = itemView.findViewById(R.id.date);
            this.fileSize = itemView.findViewById(R.id.size);
            this.downloadFile = itemView.findViewById(R.id.downloadFile);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.type = itemView.findViewById(R.id.fileType);
            this.iconContainer = itemView.findViewById(R.id.iconContainer);
        }

        @Override
        public void setData(LectureFile data) {
            super.setData(data);
            title.setText(data.getLectureName());
            date.setText(DateUtils.format(data.getDate()));
            type.setText(data.getExtension());
            fileSize.setText(data.getFormattedSize());

            // Both colours are set explicitly so a recycled row that last showed a new file does
            // not keep the red title.
            if (data.isNewFIle()) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.material_red700));
            } else {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.lecture_file_text_color));
            }

            // Same code-to-icon mapping as the downloaded list, with the extra case 6 for video.
            // For example, 4 gives the rar icon and any code outside 1 to 6 gives the unknown
            // icon.
            switch (data.getFileType()) {
                case 3:
                    icon.setImageResource(R.drawable.fileicon_pdf);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.fileicon_image);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.fileicon_office);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.fileicon_zip);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.fileicon_rar);
                    break;
                case 6:
                    icon.setImageResource(R.drawable.fileicon_video);
                    break;
                default:
                    icon.setImageResource(R.drawable.fileicon_unknown);
                    break;
            }

            // No download item, or a reference of zero or less, means no download has been
            // started. For example, reference 0 shows the download label even if the item's state
            // is 3.
            if (data.getDownloadableItem() == null || data.getDownloadableItem().getDownloadReference() <= 0) {
                downloadFile.setText("تحميل");
                downloadFile.setTextColor(colors[1]);
                downloadFile.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // state 2: downloading, state 3: downloaded
                if (data.getDownloadableItem().getState() == 2) {
                    // The colour is set although the button is hidden, and its text is not
                    // changed, so it keeps whatever label the row last had.
                    downloadFile.setTextColor(colors[2]);
                    downloadFile.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                } else if (data.getDownloadableItem().getState() == 3) {
                    // With a positive reference and state 3, the button becomes the open label in
                    // green. For example, reference 15 with state 3 gives the green open button.
                    downloadFile.setText("فتح");
                    downloadFile.setTextColor(colors[0]);
                    downloadFile.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    // Any other state with a positive reference falls back to the blue download
                    // label, the same as having no download at all.
                    downloadFile.setText("تحميل");
                    downloadFile.setTextColor(colors[1]);
                    downloadFile.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }
            }
        }
    }

}
