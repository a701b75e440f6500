/*
 * Click handler for a folder row: it makes that folder the current bucket, fires the adapter's
 * callback if one is set, then redraws all rows so only the new folder stays checked.
 */
package app.joiner;

import android.view.View;

public final class FolderSelectListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final String folderName;

    public FolderSelectListener(
        FolderListAdapter adapter,
        String folderName,
        ImageData image) {
        super();
        this.adapter = adapter;
        this.folderName = folderName;
    }

    @Override
    public void onClick(View v) {
        adapter.globals.currentBucketId = folderName;
        if (adapter.callback != null)
            adapter.callback.onComplete();
        adapter.notifyDataSetChanged();
    }
}
