/*
 * Wraps a Retrofit callback with a loading dialog that is shown when the callback is constructed
 * and dismissed before either abstract hook runs, so subclasses get every HTTP response in onRes
 * and transport failures in onErr.
 */
package com.evrivex.biodynamics.http;

import android.content.Context;

import com.evrivex.biodynamics.utils.LoadDlialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<WrapperRspEntity<T>> {
    public Context mcontext;

    public RetrofitCallback(Context context){
        mcontext = context;
        // Dismissing first keeps a dialog left by an earlier request from staying under the new
        // one.
        LoadDlialog.dismissLoadDialog();
        LoadDlialog.showLoadDialog(mcontext, "", true);
    }
    @Override
    public void onResponse(Call<WrapperRspEntity<T>> call, Response<WrapperRspEntity<T>> response) {
        LoadDlialog.dismissLoadDialog();
         onRes(call,response);
    }

    public abstract void onRes(Call<WrapperRspEntity<T>> call, Response<WrapperRspEntity<T>> response);

    @Override
    public void onFailure(Call<WrapperRspEntity<T>> call, Throwable t) {
        LoadDlialog.dismissLoadDialog();
        // Exceptions thrown by onErr are printed and dropped, while onRes has no such guard.
        try {
            onErr(call,t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onErr(Call<WrapperRspEntity<T>> call, Throwable t) throws Exception;
}
