/*
 * Downloads a file from a URL into a directory as a WorkManager job and can resume a partial
 * download. doWork reads the URL and destination path from the input data and checks connectivity.
 * It then requests the file, with a Range header when an "-incomplete" temp file already holds
 * bytes. An interceptor wraps the response body in ProgressResponseBody, so each read by the sink
 * calls reportProgress, which publishes a percentage. After the body is written, the temp file is
 * renamed to its final name and its path is returned; failures carry a network-error or URL-error
 * flag, or no data.
 */
package com.telriro.storagehelper.workmanagers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.telriro.storagehelper.utils.ConnectionUtils;
import com.telriro.storagehelper.utils.CrashlyticsUtils;
import com.telriro.storagehelper.utils.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public class DownloadWorkManager extends Worker {
    /**
     * KEY_URL and KEY_PATH are read from the input data, KEY_PROGRESS is published as progress,
     * and the other keys mark the result or failure data.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_URL_ERROR = "url_error";
    public static final String KEY_NETWORK_ERROR = "error";
    public static final String KEY_PATH = "dest_directory_path";
    public static final String KEY_RESULT = "result";

    public DownloadWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * contentLength covers only this response, so the bytes already kept are added to both sides:
     * with 400 kept, 100 read and 600 left, (100+400)/(600+400) gives 50.
     */
    private void reportProgress(long downloadedBytes, long bytesRead, long contentLength, boolean done) {
        // Bytes from an earlier partial download count towards the progress
        int percentage = done ? 100 : (int) ((float) (bytesRead + downloadedBytes) / (contentLength + downloadedBytes) * 100.0F);
        Map<String, Object> progressMap = new HashMap<>();
        progressMap.put(KEY_PROGRESS, percentage);
        Data progressData = new Data(progressMap);
        Data.toByteArrayInternal(progressData);
        setProgressAsync(progressData);
    }

    /**
     * Suppresses the restricted-API warnings for building Data from a map and constructing Result
     * subclasses directly.
     */
    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String url = getInputData().getString(KEY_URL);
        String destDirectoryPath = getInputData().getString(KEY_PATH);

        // When either input is missing, the worker fails with no output data.
        if (url != null && destDirectoryPath != null) {
            // Checked before touching any file, so a missing connection leaves an existing partial
            // download untouched.
            if (!ConnectionUtils.hasInternetAccess(getApplicationContext())) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put(KEY_NETWORK_ERROR, true);
                Data errorResult = new Data(errorMap);
                Data.toByteArrayInternal(errorResult);
                return new ListenableWorker.Result.Failure(errorResult);
            }

            int fileNameIndex = url.lastIndexOf("/");
            String fileName = url.substring(fileNameIndex + 1);

            File destDirectory = new File(destDirectoryPath);
            File destFile = new File(destDirectory, fileName);
            // The temp file has a fixed name, so a later run for the same URL and directory finds
            // it and resumes.
            File tempFile = new File(destDirectory, fileName + "-incomplete");

            long downloadedBytes;
            // An empty temp file is treated as no prior progress, so no Range header is sent.
            if (tempFile.exists() && tempFile.length() > 0) {
                downloadedBytes = tempFile.length();
            } else {
                downloadedBytes = 0;
            }

            Request.Builder requestBuilder = new Request.Builder().url(url);
            if (downloadedBytes > 0) {
                // Asks for everything from the first missing byte onward; with 400 bytes kept this
                // sends "bytes=400-".
                requestBuilder.addHeader("Range", "bytes=" + downloadedBytes + "-");
            }
            Request request = requestBuilder.build();

            // downloadedBytes is set exactly once above, so the lambda can capture it.
            ProgressResponseBody.ProgressListener progressListener = (bytesRead, contentLength, done) -> reportProgress(downloadedBytes, bytesRead, contentLength, done);

            // Because the interceptor replaces the body, every read of the response body passes
            // through the progress listener.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), progressListener))
                                .build();
                    })
                    .build();

            Call call = client.newCall(request);

            BufferedSink sink = null;

            try {
                Response response = call.execute();
                // Any non-2xx status closes the response and fails with KEY_URL_ERROR set.
                if (!response.isSuccessful()) {
                    response.close();
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put(KEY_URL_ERROR, true);
                    Data errorResult = new Data(errorMap);
                    Data.toByteArrayInternal(errorResult);
                    return new ListenableWorker.Result.Failure(errorResult);
                }

                ResponseBody body = response.body();
                if (body != null) {
                    // Appends when the server honours the Range, so new bytes follow the ones already kept.
                    sink = Okio.buffer(Okio.sink(tempFile, downloadedBytes > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL));
                    sink.writeAll(body.source());
                    sink.flush();
                }

                // The final name appears only after the whole body has been written, so a file
                // under destFile is never partial.
                if (tempFile.renameTo(destFile)) {
                    // Report the downloaded file's path
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put(KEY_RESULT, destFile.toString());
                    Data resultData = new Data(resultMap);
                    Data.toByteArrayInternal(resultData);
                    return new ListenableWorker.Result.Success(resultData);
                }

                // Renaming failed
                return new ListenableWorker.Result.Failure();

            } catch (IOException e) {
                // The temp file is not deleted on an I/O error, so the next run can resume from
                // its length.
                Log.e("StorageHelper", e.getMessage());
                CrashlyticsUtils.recordException(e);
                return new ListenableWorker.Result.Failure();
            } finally {
                // Runs on every path once the sink is open, including exceptions, so the temp file
                // is flushed and closed.
                if (sink != null) {
                    try {
                        sink.flush();
                        sink.close();
                    } catch (IOException ignored) {}
                }
            }
        } else {
            return new ListenableWorker.Result.Failure();
        }
    }
}
