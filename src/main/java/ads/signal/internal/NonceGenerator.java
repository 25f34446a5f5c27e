/*
 * Asynchronous task that fetches a nonce string. The base class gets a 2-second duration.
 * fetchNonce requests signals with an empty Bundle, waits up to 5 seconds, and returns the string
 * or AbsentResult, reporting failure codes through Gen204Logger.
 */
package ads.signal.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import ads.nonce.Gen204Logger;

import com.google.android.gms.internal.pal.zzhm;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NonceGenerator extends AsyncSignalTask<String> {

  public final NonceClient generator;
  public final Gen204Logger errorReporter;

  public NonceGenerator(Handler handler, ExecutorService service, Context context, Gen204Logger reporter) {
    super(handler, service, TimeoutDuration.ofSeconds(2L));
    generator = new NonceClientImpl(context);
    errorReporter = reporter;
  }

  @Override
  public final TaskResult<String> fetchNonce() {
    TaskResult<String> signals;
    Bundle options = new Bundle();
    try {
      // Tasks.await blocks the calling thread and throws IllegalStateException on the main thread,
      // which is not caught here.
      String result = (String) Tasks.await(((NonceClientImpl)generator).requestSignals(options),  5L, TimeUnit.SECONDS);
      signals = TaskResult.of(result);
    } catch (TimeoutException | InterruptedException e) {
      // A timeout or interrupt reports code 2 and yields an absent result.
      errorReporter.logErrorCode(2);

      signals = (TaskResult<String>) (TaskResult) AbsentResult.INSTANCE;
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      // Only a zzhm cause is logged and reported, with code 3. Other causes return an absent
      // result without a report.
      if (cause instanceof zzhm) {
        int code = ((zzhm) cause).a_4;
        Log.d("NonceGenerator", "SignalSdk Error code: " + code);
        errorReporter.logErrorCode(3);
      }

      signals = (TaskResult<String>) (TaskResult) AbsentResult.INSTANCE;
    }
    return signals;
  }

}
