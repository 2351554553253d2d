/*
 * Keeps the list shown by a RecyclerView adapter and reports changes to a ListUpdateCallback
 * whenever a new list is submitted. Going to or from a null list is reported directly on the
 * calling thread. Replacing one non-null list with another is handed to ListCommit on the executor
 * in mConfig.first, tagged with the generation number each submitList call increments.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncListDiffer {

  public static final MainThreadExecutor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

  public List mList;

  public List mReadOnlyList = Collections.emptyList();
  public final ListUpdateCallback mUpdateCallback;
  public final MultiRoleAdapter mConfig;
  public final MainThreadExecutor mMainThreadExecutor;
  public int mMaxScheduledGeneration;

  public final CopyOnWriteArrayList mListeners = new CopyOnWriteArrayList();

  /**
   * Wraps the adapter in a ContentWrapper as the update callback and gives the config the pool
   * from sharedExecutor().
   */
  public AsyncListDiffer(RecyclerView.Adapter adapter, ItemDiffCallback2 diffCallback) {
    this(
        new ContentWrapper(adapter, (byte) 6),
        new MultiRoleAdapter(sharedExecutor(), diffCallback, (byte) 7));
  }

  // Lazily creates the two-thread pool shared by all differs.
  private static ExecutorService sharedExecutor() {
    // Checking and assigning under one lock means concurrent first calls still end up sharing a
    // single pool.
    synchronized (SharedExecutors.lock) {
      ExecutorService executor = SharedExecutors.executor;
      if (executor == null) {
        executor = Executors.newFixedThreadPool(2);
        SharedExecutors.executor = executor;
      }

      return executor;
    }
  }

  public AsyncListDiffer(ListUpdateCallback listUpdateCallback, MultiRoleAdapter config) {
    this.mUpdateCallback = listUpdateCallback;
    this.mConfig = config;
    this.mMainThreadExecutor = MAIN_THREAD_EXECUTOR;
  }

  public final void notifyListeners(Runnable commitCallback) {

    Iterator iterator = this.mListeners.iterator();

    while (iterator.hasNext()) {
      ListChangeListener listener = (ListChangeListener) iterator.next();
      PlayerEventSink governedChannelInfo = listener.event;
    }

    if (commitCallback != null) {

      commitCallback.run();
    }
  }

  public final void submitList(List newList, final Runnable commitCallback) {
    // Incremented on every call, even one that changes nothing, so a later submit always carries a
    // higher number than an earlier one.
    final int runGeneration = ++this.mMaxScheduledGeneration;
    List previousList = this.mList;
    // The same reference, including null to null, produces no change events and only runs the
    // callback.
    if (newList != previousList) {
      ListUpdateCallback updateCallback = this.mUpdateCallback;
      int countRemoved;
      if (newList == null) {
        // previousList cannot be null here because newList is null and the two differ; e.g. a
        // 5-item list yields onRemoved(0, 5).
        countRemoved = previousList.size();
        this.mList = null;
        this.mReadOnlyList = Collections.emptyList();
        updateCallback.onRemoved(0, countRemoved);
        this.notifyListeners(commitCallback);
      } else if (previousList == null) {
        this.mList = newList;
        // An unmodifiable view over the caller's list, not a copy.
        this.mReadOnlyList = Collections.unmodifiableList(newList);
        updateCallback.onInserted(0, newList.size());
        this.notifyListeners(commitCallback);
      } else {
         // Both lists are non-null here, so computing the difference is left to ListCommit on the
         // background executor.
         ListCommit diffRunnable = new ListCommit(this, previousList, newList, runGeneration, commitCallback);
         ((Executor) this.mConfig.first).execute(diffRunnable);
      }
    } else {
      if (commitCallback != null) {
        commitCallback.run();
      }
    }
  }
}
