/*
 * Shows the images found in a scanner5 folder on external storage in a four-column grid and lets
 * the user pick one to crop. initView fills photoList once by scanning that folder, and the
 * adapter loads each file with Picasso. Tapping a thumbnail starts ClipImageActivity with a 3:2
 * aspect ratio under request code 1001. onActivityResult then reads the returned clip options for
 * that code.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evrivex.biodynamics.https.LogUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoActivity extends BaseAct {

    RecyclerView rvPhoto;

    private List<String> photoList = new ArrayList<>();
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Scans only the top level of the folder; if the path is missing or is not a directory,
        // the grid stays empty.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/scanner5");
        if (f.isDirectory()) {
            File[] fs = f.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (fs != null) {
                for (File file : fs) {
                    String filePath = file.getAbsolutePath();
                    // The suffix match is case-sensitive, so a file ending in .JPG is left out.
                    if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                        photoList.add(filePath);
                    }
                }
            }
        }
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_select_photo_img_item, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The image view is looked up on every bind because ViewHolder keeps no references
                // to its views.
                ImageView ivPhoto = (ImageView) holder.itemView.findViewById(R.id.ivPhoto);
                Picasso.with(baseAct).load(new File(photoList.get(position))).into(ivPhoto);
                ivPhoto.setOnClickListener(v -> {
                    // The 3 and 2 aspect values ask for a 3:2 crop, and 1001 is the request code
                    // checked in onActivityResult.
                    ClipImageActivity.prepare().aspectX(3).aspectY(2).inputPath(photoList.get(position)).outputPath(imgUrl).startForResult(SelectPhotoActivity.this, 1001);
                });
            }

            @Override
            public int getItemCount() {
                return photoList.size();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Only results for request code 1001 are read, and only their output path is logged.
            ClipImageActivity.ClipOptions options = ClipImageActivity.ClipOptions.createFromBundle(data);
            LogUtil.error("adt", "测试 == " + options.getOutputPath());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }

    }
}
