/*
 * Shows a list of MainActBean events in a RecyclerView and reports taps to the host activity.
 * newInstance packs the column count and the list into the fragment arguments, and onCreate reads
 * them back. onCreateView then picks a linear or grid layout and hands the list, the listener and
 * the activity to MyItemRecyclerViewAdapter2. onAttach, which Android calls before onCreate,
 * checks the host and keeps it as that listener.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrivex.biodynamics.bean.MainActBean;

import java.util.ArrayList;

/**
 * A list of events in one or more columns. Tapping a row goes to the host activity, which must
 * implement OnListFragmentInteractionListener.
 */
public class ACTFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_LIST = "list";
    private int mColumnCount;
    private ArrayList<MainActBean> mList;
    private OnListFragmentInteractionListener mListener;

    /**
     * Create the fragment through this method: onCreate reads getArguments(), which is null for a
     * fragment made with the bare constructor. The framework keeps these arguments when it
     * recreates the fragment.
     */
    public static ACTFragment newInstance(int columnCount, ArrayList<MainActBean> list) {
        ACTFragment fragment = new ACTFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putParcelableArrayList(ARG_LIST, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        mList = getArguments().getParcelableArrayList(ARG_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_item_list, container, false);
        // A count of 1 or less gives a single column, including 0 when the argument is absent. A
        // count of 3 gives a three-column grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        recyclerView.setAdapter(new MyItemRecyclerViewAdapter2(mList, mListener, getActivity()));
        return recyclerView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface stops the fragment when it attaches, not at the first
        // tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * Implemented by the activities that show event rows; called with the tapped event.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(MainActBean item);
    }
}
