/*
 * Handles the completion of one pending result in a Batch while synchronized on the object from
 * Batch.zaa. A canceled status calls Batch.zaa(batch, true) and any other failure calls
 * Batch.zab(batch, true), then Batch.zab advances the batch. Once Batch.zac reports zero, it
 * either calls Batch.zae or delivers a BatchResult.
 */
package app.api.batch;

import com.google.android.gms.common.api.Batch;
import com.google.android.gms.common.api.BatchResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class BatchCompletionListener implements PendingResult.StatusListener
{
    public final Batch batch;

    public BatchCompletionListener(final Batch batch)
    {
        this.batch = batch;
    }

    @Override
    public final void onComplete(final Status status)
    {
        // Every change made here runs while holding the object from Batch.zaa, so concurrent
        // completions through this listener update the batch one at a time.
        synchronized (Batch.zaa(this.batch))
        {
            if (!this.batch.isCanceled())
            {
                if (status.isCanceled())
                {
                    Batch.zaa(this.batch, true);
                }
                else if (!status.isSuccess())
                {
                    Batch.zab(this.batch, true);
                }

                Batch.zab(this.batch);
                // Nothing past this point runs while Batch.zac is nonzero.
                if (Batch.zac(this.batch) != 0) return;

                if (Batch.zad(this.batch))
                {
                    Batch.zae(this.batch);
                }
                else
                {
                    Status status1;
                    // Status code 13 is used when Batch.zaf is true; otherwise the batch reports
                    // success.
                    if (Batch.zaf(this.batch))
                    {
                        status1 = new Status(13);
                    }
                    else
                    {
                        status1 = Status.RESULT_SUCCESS;
                    }
                    this.batch.setResult(new BatchResult(status1, Batch.zag(this.batch)));
                }
            }
        }
    }
}
