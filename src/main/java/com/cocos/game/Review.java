/*
 * Asks for an in-app Play review and opens the app's Play Store page when the review request
 * fails. init must run first with the activity, because manager comes from it and both launch
 * helpers cast the stored context to AppActivity. show reuses a cached ReviewInfo when one is
 * held; otherwise it requests one and launches the flow when the request completes. The flow is
 * always started on the activity's UI thread.
 */
package com.cocos.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Review {

    private Context mContext = null;
    /**
     * Created on first use by getInstance; manager and reviewInfo are static and shared across all
     * callers.
     */
    public static Review _instance=null;
    public static ReviewManager manager = null;
    public static ReviewInfo reviewInfo = null;
    /**
     * Fallback that opens the app's store page in the Play Store app. If that package is absent,
     * nothing opens and the failure is logged.
     */
    private static void _launchPlaystoreDetail (){
        AppActivity mActivity = (AppActivity)Review.getInstance().mContext;
        mActivity.runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
            intent.setPackage("com.android.vending");
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
            // drops it from the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d("REVIEW", "Store Error "+e.getMessage());
            }
        });
    }
    private static void _launchReviewFlow(ReviewInfo reviewInfo){
        Review.reviewInfo = null;
        AppActivity mActivity = (AppActivity)Review.getInstance().mContext;
        mActivity.runOnUiThread(() -> {
            // A successful task only means the flow ended; the result shows neither whether a
            // review was shown nor whether one was submitted.
            manager.launchReviewFlow(mActivity, reviewInfo).addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    Log.d("REVIEW", "Launch Success");
                }else{
                    Log.d("REVIEW", "Launch Error "+task1.getException().getMessage());
                }
            });
        });
    }
    public static Review getInstance(){
        if(_instance==null){
            _instance = new Review();
        }
        return _instance;
    }
    public static void show(){
        // A ReviewInfo serves one launch, so each launch clears it and the next call requests anew.
        if(reviewInfo==null){
            manager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    // A successful request with a null result ends the call without launching and
                    // without the store fallback.
                    if(reviewInfo==null){
                        return;
                    }
                    _launchReviewFlow(reviewInfo);
                } else {
                    // Only a failed request opens the store page; a failed launch is just logged.
                    Log.d("REVIEW", "Request Error "+task.getException().getMessage());
                    _launchPlaystoreDetail();
                }
            });
        }else{
            _launchReviewFlow(reviewInfo);
        }

    }
    /**
     * Must be called before show, which uses manager directly.
     */
    void init(Context ctx)
    {
        mContext = ctx;
        manager = ReviewManagerFactory.create(mContext);
    }

}
