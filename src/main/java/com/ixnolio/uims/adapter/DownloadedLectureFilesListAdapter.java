/*
 * Shows downloaded lecture files as rows with a name and an icon picked from the file type code.
 * It extends the array adapter from the library's adapter package rather than the list adapter, so
 * no DiffUtil callback is given and no item-by-item diff is set up here. Each holder looks up its
 * views once in its constructor and fills them in setData.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class DownloadedLectureFilesListAdapter extends RecyclerArrayAdapter<LectureFile> {




    public DownloadedLectureFilesListAdapter(Context context, List<LectureFile> lectureFileList) {
        // The list is handed straight to the base array adapter; this adapter adds no diff logic
        // or copying of its own.
        super(context, lectureFileList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_lecture_file_downloaded, parent, false));
    }

    class ViewHolder extends BaseViewHolder<LectureFile> {
        TextView title;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.icon=itemView.findViewById(R.id.icon);
        }

        @Override
        public void setData(LectureFile data) {
            super.setData(data);
            title.setText(data.getLectureName());
            // Each known code selects its icon; for example a file whose type is 3 gets the pdf
            // icon and one whose type is 5 gets the zip icon.
            switch (data.getFileType()){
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
                // Any other code, including 6, shows the unknown icon here.
                // LectureFilesListAdapter maps 6 to a video icon, so the same file can look
                // different in the two lists.
                default:
                    icon.setImageResource(R.drawable.fileicon_unknown);
                    break;
            }
        }
    }


}
