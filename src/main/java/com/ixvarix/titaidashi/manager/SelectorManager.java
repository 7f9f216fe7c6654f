/*
 * A stateless singleton that hands the picture selector two engines plus the folder path they use.
 * One engine copies a chosen item into the app's sandbox, and the other compresses images through
 * Luban.
 */
package com.ixvarix.titaidashi.manager;

import android.content.Context;
import android.net.Uri;

import com.ixvarix.titaidashi.application.MyApplication;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 图片选择器的公共设置: 应用私有的沙盒目录, 把选中的 uri 复制进沙盒, 上传前用鲁班压缩
 */
public class SelectorManager {
    private static final SelectorManager instance = new SelectorManager();

    public static SelectorManager getInstance() {
        return instance;
    }

    public String getSandboxPath() {
        // Uses the app-specific external files folder, so no storage permission is needed and the
        // files are removed with the app.
        File dir = new File(MyApplication.getInstance().getExternalFilesDir(""), "Sandbox");
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public UriToFileTransformEngine createSandboxEngine() {
        return new UriToFileTransformEngine() {
            @Override
            public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType,
                                                  OnKeyValueResultCallbackListener call) {
                // The copy runs before the callback, which pairs the source path (key) with the
                // sandbox path (value).
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        };
    }

    /**
     * 100KB 以下的图片不压缩; 压缩失败时回调 null, 选择器沿用原图
     */
    public CompressFileEngine createCompressEngine() {
        return new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
                // Luban runs asynchronously after launch and reports each file separately, so call
                // is invoked once per image.
                Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // Maps each source to the absolute path of its compressed file.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        call.onCallback(source, null);
                    }
                }).launch();
            }
        };
    }
}
