/*
 * Lists MainActBean entries in a RecyclerView using the fragment_item2 row layout. Each bind picks
 * the Chinese or English title and address by the app's set language and formats the start time as
 * a date through DateUtil. It then rewrites the picture URL from http to https before Picasso
 * loads it, and sets a row click that passes the item to the fragment's listener when one was
 * given.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyItemRecyclerViewAdapter2 extends RecyclerView.Adapter<MyItemRecyclerViewAdapter2.ViewHolder> {
    private final List<MainActBean> mValues;
    private final ACTFragment.OnListFragmentInteractionListener mListener;
    private final Context mcontext;


    /**
     * The list is kept by reference, not copied; getItemCount reads its size on each call.
     */
    public MyItemRecyclerViewAdapter2(List<MainActBean> items,  ACTFragment.OnListFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        this.mcontext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item2, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // A language code containing "zh" selects the Chinese title, labels and address; any other
        // language uses the English fields.
        if (LaunageManager.getSetLanguageLocale(mcontext).getLanguage().contains("zh")){
            holder.mIdView.setText(mValues.get(position).getTitle());
            // Appending "000" to the start time multiplies its value by 1000 before DateUtil
            // formats it, e.g. 1500000000 becomes 1500000000000.
            holder.mContentView.setText("活动时间："+ DateUtil.stampToDatenyrYYYYMMDD(mValues.get(position).getStarttime()+"000"));
            holder.third.setText("地        点："+mValues.get(position).getAddr());

        }else{
            holder.mIdView.setText(mValues.get(position).getEn_title());
            holder.mContentView.setText("Time："+DateUtil.stampToDatenyrYYYYMMDD(mValues.get(position).getStarttime()+"000"));
            holder.third.setText("Address："+mValues.get(position).getEn_addr());
        }

        // holder.mItem is read when the click happens, so a recycled row reports the item it
        // currently shows; with no listener the click does nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }

            }
        });

        String URLStr = mValues.get(position).getPic().replaceFirst("^http://", "https://");
        Picasso.with(mcontext).load(URLStr).error(mcontext.getResources().getDrawable(R.drawable.loading)).fit().centerInside().into(holder.iv);
    }

    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mContentView;
        public final TextView mIdView;
        public MainActBean mItem;
        public final View mView;
        public final TextView third;
        public final ImageView iv;


        /**
         * Child views are looked up once when the row is created and reused on every later bind.
         */
        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            this.mIdView = (TextView) view.findViewById(R.id.id);
            this.mContentView = (TextView) view.findViewById(R.id.content);
            this.third = (TextView) view.findViewById(R.id.third);
            this.iv=(ImageView) view.findViewById(R.id.iv);
        }

        /**
         * Adds the content text in quotes to the default string, which helps tell rows apart in
         * logs.
         */
        public String toString ( ) {
            return super.toString( ) + " '" + this.mContentView.getText( ) + "'";
        }
    }
}
