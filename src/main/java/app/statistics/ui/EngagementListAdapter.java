/*
 * Base RecyclerView adapter for lists of UserProfile rows read from the analytics database for the
 * current account. The constructor runs onPrepare, resets the paging cursor and loads the first
 * page into items. Later pages come through loadMore, which appends them and notifies only the
 * inserted range. loadPage picks its query by listType and moves lastId forward after each
 * non-empty page, so a caller that wants to start over, such as one applying new search text, must
 * call resetCursor before loadPage. Subclasses supply bindRow and row creation, and may replace
 * loadPage with their own paging.
 */
package app.statistics.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.db.AnalyzerDatabase;
import app.fragments.BaseAdFragment;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.statistics.holders.RowViewHolder;
import app.util.StringUtil;

import com.facebook.ccgram.R;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * MVH is the row holder type that bindRow receives; onBindViewHolder casts every holder to it
 * without a check.
 */
public abstract class EngagementListAdapter<MVH extends RowViewHolder> extends RecyclerView.Adapter {

    public AnalyzerDatabase database;
    public List<UserProfile> items;
    public String accountId;
    public int listType;
    public BaseAdFragment fragment;
    public Activity activity;
    /**
     * Row positions marked as selected; onBindViewHolder paints these rows with the selection
     * color and all other rows transparent.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Filter text for loadPage; it starts as null, and for list type 3 a search clause is added
     * only when the database reports it non-empty.
     */
    public String searchQuery;
    /**
     * Paging cursor holding the rowId of the last row loaded, passed to each query as its starting
     * point; resetCursor sets its first value per list type.
     */
    public int lastId = 0;

    public EngagementListAdapter(BaseAdFragment fragment, int listType) {
        this.listType = listType;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        database = AnalyzerDatabase.getInstance(fragment.getActivity());
        accountId = AccountStore.getInstance(fragment.getActivity()).getCurrentUserId();
        selectedItems = new SparseBooleanArray();
        // onPrepare runs before the first load so a subclass can set state that its loadPage
        // reads; at this point the subclass's own constructor body and field initializers have not
        // yet run.
        onPrepare();
        resetCursor();
        // The first page is loaded during construction, reading from the cursor that was just
        // reset.
        items = loadPage(0, 25);
    }

    public void onPrepare() {
    }

    /**
     * Rows are chosen by listType and the lastId cursor, with a fixed size of 25. Types 0 and 1
     * read history users with the flag 1 or 0, type 2 reads list users, and type 3 builds its own
     * query. Any other listType yields an empty list and leaves lastId unchanged.
     */
    public List<UserProfile> loadPage(int page, int pageSize) {
        List<UserProfile> profiles = new ArrayList<>();
        if (listType == 0) {
            profiles = database.getHistoryUsers(accountId, "friend", 1, lastId, 25, searchQuery, true);
        }
        else if (listType == 1) {
            profiles = database.getHistoryUsers(accountId, "friend", 0, lastId, 25, searchQuery, true);
        }
        else if (listType == 2) {
            profiles = database.getListUsers(accountId, lastId, 25, searchQuery, true);
        }
        else if (listType == 3) {
            // users of the current list that have no engagement statistics
            boolean hasSearch = database.isNonEmpty(searchQuery);
            profiles = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            // The query joins rows of the current list to the account's full user list, left-joins
            // the statistics table on B.FK_USER_ID = C.USERNAME, and keeps only rows with no match
            // (C.USERNAME IS NULL). Each table name takes accountId as a suffix, for example
            // TBL_CUR_USER_LISTS_ followed by the id.
            builder.append("SELECT A.");
            builder.append("ID");
            builder.append(",A.");
            builder.append("FK_USER_ID");
            builder.append(",B.");
            StringUtil.appendAll(builder, "CREATION_TIME", ",B.", "USERNAME", ",B.");
            builder.append("FULL_NAME");
            builder.append(",B.");
            builder.append("PROFILE_URL");
            builder.append(" FROM ");
            builder.append("TBL_CUR_USER_LISTS_" + accountId);
            builder.append(" A JOIN ");
            builder.append("ALL_USER_LISTS_" + accountId);
            builder.append(" B ON A.");
            StringUtil.appendAll(builder, "FK_USER_ID", "=B.", "FK_USER_ID", " LEFT JOIN ");
            StringUtil.appendAll(builder, "CUR_USER_STATISTICS", "_", accountId, " C ON B.");
            StringUtil.appendAll(builder, "FK_USER_ID", "=C.", "USERNAME", " WHERE C.");
            StringUtil.appendAll(builder, "USERNAME", " IS NULL ", " AND A.ID >", " ");
            // Ascending keyset paging reads only rows with A.ID above the cursor. With lastId 0
            // the first call starts from the lowest id, and a cursor of 40 resumes after id 40.
            builder.append(lastId);
            if (hasSearch) {
                // The clause is built on table B and placed between the id filter and ORDER BY;
                // searchArgs below picks its bound values from the same hasSearch flag, so the two
                // must stay in step.
                database.appendSearchClause(builder, "B");
            }
            StringBuilder query = builder.append(" ORDER BY A.ID LIMIT ").append(25);
            // With no open read database the query is skipped, the page is empty and lastId stays
            // where it was.
            if (database.readDb != null) {
                String[] args = database.searchArgs(hasSearch, searchQuery);
                Cursor cursor = database.readDb.rawQuery(query.toString(), args);
                while (cursor != null && cursor.moveToNext()) {
                    // Each row becomes a UserProfile through readUserRow, in A.ID order.
                    profiles.add(database.readUserRow(cursor));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The cursor advances to the last row's rowId; an empty page leaves lastId where
        // it was, so repeated loads return nothing new.
        if(profiles.size() > 0) lastId = profiles.get(profiles.size() - 1).rowId;
        return profiles;
    }

    /**
     * Types 2 and 3 start the cursor at 0, and types 0 and 1 start it at Integer.MAX_VALUE; type
     * 3's query then reads ids above the cursor in ascending order. The method is final, so
     * subclasses cannot change these start values.
     */
    public final void resetCursor() {
        if(listType == 2 || listType == 3) {
            lastId = 0;
        }else {
            lastId = Integer.MAX_VALUE;
        }
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RowViewHolder profileHolder = (RowViewHolder) holder;
        try {
            // A new ItemClickListener is made on every bind, so a click reports the position this
            // row was last bound to.
            profileHolder.clickListener = new ItemClickListener(this, position);
            profileHolder.numberView = profileHolder.itemView.findViewById(R.id.tvUserListNumber);
            // The holder is registered as the row's click listener after its clickListener field
            // has been set.
            profileHolder.itemView.setOnClickListener(profileHolder);

            // Rows are numbered from 1, so position 0 shows "1".
            String text = "" + (position + 1);
            if(profileHolder.getNumberLabel() != null) profileHolder.getNumberLabel().setText(text);

            // bindRow fills the subclass's own views; the unchecked cast relies on
            // onCreateViewHolder producing MVH holders.
            bindRow((MVH) profileHolder,  position);

            // change selection layout
            if (selectedItems.get(position, false)) {
                profileHolder.itemView.setBackgroundColor(AppHelper.getColor(fragment.getActivity(), R.color.selectionRowBackground));
            } else {
                profileHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void bindRow(MVH profileHolder, int position);

    /**
     * Appends the next page and notifies only the new range. With 25 rows shown and 25 more
     * loaded, notifyItemRangeInserted(25, 25) announces items 25 to 49. An empty page changes
     * nothing.
     */
    public void loadMore(int page, int pageSize) {
        List<UserProfile> newItems = loadPage(page, pageSize);
        if(newItems.size() > 0) {
            int curSize = getItemCount();
            items.addAll(newItems);
            notifyItemRangeInserted(curSize, newItems.size());
        }
    }

}
