package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

// Stand-in for ProgressManager 1.5 (JessYanCoding; not served): the listener for one URL's progress.
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
