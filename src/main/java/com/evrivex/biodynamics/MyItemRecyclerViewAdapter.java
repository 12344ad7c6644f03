/*
 * Shows a list of winerybean items in a RecyclerView. onCreateViewHolder inflates fragment_item,
 * and the holder caches its four child views. onBindViewHolder fills them from the item at that
 * position, picks the Chinese or English title and address by the app's set language, loads the
 * picture with Picasso, and wires a row click to the fragment's listener.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.biodynamics.bean.winerybean;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to the list show up only after the adapter is
     * notified.
     */
    private final List<winerybean> alist;
    private final WineryFragment.OnListFragmentInteractionListener mListener;
    private final Context mcontext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mContentView;
        public final TextView mIdView;
        public winerybean mItem;
        public final View mView;
        public final TextView tvthird;
        public final ImageView iv;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            // Looked up once per holder, so binding a recycled row does not repeat findViewById.
            this.mIdView = (TextView) view.findViewById(R.id.id);
            this.mContentView = (TextView) view.findViewById(R.id.content);
            this.tvthird = (TextView) view.findViewById(R.id.third);
            this.iv=(ImageView) view.findViewById(R.id.iv);
        }
    }

    public MyItemRecyclerViewAdapter(List<winerybean> items,  WineryFragment.OnListFragmentInteractionListener listener, Context context) {
        alist = items;
        mListener = listener;
        this.mcontext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = alist.get(position);
        // Any language code containing "zh", such as "zh", selects the Chinese fields; every other
        // language uses the English ones.
        if (LaunageManager.getSetLanguageLocale(mcontext).getLanguage().contains("zh")){
            holder.mIdView.setText(alist.get(position).getTitle());
            holder.mContentView.setText(" 开放时间："+alist.get(position).getTime());
            holder.tvthird.setText(" "+alist.get(position).getAddr());
        }else{
            holder.mIdView.setText(alist.get(position).getEn_title());
            holder.mContentView.setText(" Time："+alist.get(position).getTime());
            holder.tvthird.setText(" "+alist.get(position).getEn_addr());
        }

        LogUtil.error("asssd", "getTime == " + alist.get(position).getTime());
        // The listener reads holder.mItem when the click happens, so after recycling it reports
        // the item currently shown, not the one first bound.
        holder.mView.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onListFragmentInteraction(holder.mItem);
            }
        });

        // load the picture over https
        String URLStr = alist.get(position).getPic().replaceFirst("^http://", "https://");
        Picasso.with(mcontext).load(URLStr).error(mcontext.getResources().getDrawable(R.drawable.loading)).fit().centerInside().into(holder.iv);
    }

    public int getItemCount() {
        return alist.size();
    }
}
