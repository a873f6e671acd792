/*
 * Keeps one list shared with MyVisitorAdapter: page 1 replaces its contents and later pages append
 * to it. Loads come from two places, the scroll listener for further pages and the view model's
 * six filter LiveData for the first page, and load guards both with the loading and hasMore flags
 * and the generation counter. Each request reads all filters and the token at send time. Requests
 * live in a CompositeDisposable that is cleared with the view.
 */
package com.lanlavel.dpsmart.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyVisitorAdapter;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.FaceViewActivity;
import com.lanlavel.dpsmart.viewmodel.VisitorViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * One tab of VisitorActivity: the visit records of one visitor type (an empty type is everyone),
 * filtered by the activity's VisitorViewModel, a page of PAGE_SIZE at a time; scrolling to the
 * end loads the next page. A record opens FaceViewActivity.
 */
public class VisitorFragment extends Fragment implements OnItemClickListener {

    /**
     * The argument key, which is also the name of the request parameter it feeds.
     */
    private static final String ARG_TYPE = "customerType";
    /**
     * Page size sent to the server; a reply with fewer rows than this marks the last page.
     */
    private static final int PAGE_SIZE = 10;

    private String customerType;
    private VisitorViewModel mViewModel;
    /**
     * Final because the adapter holds this same list; it is cleared and refilled in place, never
     * replaced.
     */
    private final ArrayList<FaceViewBean> list = new ArrayList<>();
    private MyVisitorAdapter adapter;
    private View tvHint;
    /**
     * Last page loaded successfully; the scroll listener asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * True while a request is out, so scrolling cannot start a second one; only a reply or error
     * of the current generation clears it.
     */
    private boolean loading;
    /**
     * Cleared when a page comes back short; the next page-1 reply sets it again from that page's
     * size.
     */
    private boolean hasMore = true;
    private int generation;                 // bumped by each first-page load; older replies are dropped
    /**
     * A container rather than one Disposable, since many pages may be requested over the view's
     * life; clear empties it but leaves it usable for the next view.
     */
    private final CompositeDisposable mDis = new CompositeDisposable();

    public static VisitorFragment newInstance(String customerType) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, customerType);
        VisitorFragment fragment = new VisitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor, container, false);
        // A null type is sent as an empty string, the same as an empty one.
        customerType = getArguments().getString(ARG_TYPE);
        tvHint = view.findViewById(R.id.tv_hint);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyVisitorAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) false means
                // the bottom is reached; with pageNo 2 and hasMore true this requests page 3.
                if (dy > 0 && !rv.canScrollVertically(1) && hasMore && !loading) {
                    load(pageNo + 1);
                }
            }
        });
        // Scoped to the activity, so every tab reads the same filter values.
        mViewModel = ViewModelProviders.of(getActivity()).get(VisitorViewModel.class);
        // One observer object serves all six filters, so it needs no per-filter logic.
        Observer<String> reload = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                load(1);
            }
        };
        // Each filter change reloads the first page; the first load comes from the observers'
        // first call, or directly when no filter is set yet.
        boolean anySet = false;
        // LiveData hands a stored value to a new observer once the view lifecycle is started; if
        // two filters are set, two first-page requests go out and only the later reply is kept,
        // since each load(1) bumps generation.
        for (LiveData<String> filter : filters()) {
            anySet |= filter.getValue() != null;
            // Observers bound to getViewLifecycleOwner are removed when the view is destroyed, so
            // a re-created view does not stack duplicates.
            filter.observe(getViewLifecycleOwner(), reload);
        }
        // With no filter set no observer fires, so without this call the tab would stay empty
        // until a filter changed.
        if (!anySet) {
            load(1);
        }
        return view;
    }

    /**
     * The six filters in a fixed order; adding one here makes it trigger reloads, but it must also
     * be added to the request parameters in load.
     */
    private List<LiveData<String>> filters() {
        List<LiveData<String>> filters = new ArrayList<>();
        filters.add(mViewModel.storeId);
        filters.add(mViewModel.startDate);
        filters.add(mViewModel.endDate);
        filters.add(mViewModel.startTime);
        filters.add(mViewModel.endTime);
        filters.add(mViewModel.sex);
        return filters;
    }

    /**
     * An unset filter is sent as an empty string.
     */
    private static String value(LiveData<String> data) {
        return data.getValue() == null ? "" : data.getValue();
    }

    /**
     * Requests one page with the current filters and token; page 1 starts a new generation, so
     * replies to older requests are ignored.
     */
    private void load(final int page) {
        Context context = getContext();
        // getContext is null once the fragment is detached, and nothing is sent then.
        if (context == null) {
            return;
        }
        if (page == 1) {
            generation++;
        }
        // Captured for this request and compared to generation when the reply arrives on the main
        // thread.
        final int sent = generation;
        loading = true;
        // Read from the private "device" preferences on every call; an empty string is sent when
        // none is stored.
        String token = context.getSharedPreferences("device", Context.MODE_PRIVATE).getString("token", "");
        mDis.add(HttpUtils.with(context)
                .url(HttpURL.URL_GetVisitorList)
                .param("token", token)
                .param("customerType", customerType == null ? "" : customerType)
                .param("storeId", value(mViewModel.storeId))
                .param("startDate", value(mViewModel.startDate))
                .param("endDate", value(mViewModel.endDate))
                .param("startTime", value(mViewModel.startTime))
                .param("endTime", value(mViewModel.endTime))
                .param("sex", value(mViewModel.sex))
                .param("pageNo", page)
                .param("pageSize", PAGE_SIZE)
                .post()
                .map(response -> {
                    // body.string() reads the whole body on the io thread; a null body or bad JSON
                    // makes map throw into the error handler.
                    ResponseBody body = response.body();
                    return (HomeNewBean<List<FaceViewBean>>) new Gson().fromJson(body.string(),
                            new TypeToken<HomeNewBean<List<FaceViewBean>>>() {
                            }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A reply of an older generation is dropped without touching loading, since a
                    // newer request owns that flag.
                    if (sent != generation) {
                        return;
                    }
                    loading = false;
                    // On a server error the list, pageNo and hasMore stay as they were and loading
                    // is cleared, so a later scroll retries the same next page.
                    if (!"0".equals(bean.getErrcode())) {
                        Toast.makeText(getContext(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Null data counts as an empty page, which also sets hasMore to false.
                    List<FaceViewBean> data = bean.getData() == null ? new ArrayList<FaceViewBean>() : bean.getData();
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(data);
                    pageNo = page;
                    // With PAGE_SIZE 10, a page of 10 rows keeps hasMore true, while 7 rows stop
                    // paging until the next page-1 load.
                    hasMore = data.size() >= PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                    // The hint shows only when nothing is loaded at all, not when a later page
                    // comes back empty.
                    tvHint.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Stale failures are ignored like stale replies; a current failure clears
                    // loading so a later scroll can retry.
                    if (sent != generation) {
                        return;
                    }
                    loading = false;
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    tvHint.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), FaceViewActivity.class);
        // position indexes the same list the adapter shows; FaceViewBean must be Serializable or
        // Parcelable for putExtra to take it.
        intent.putExtra("faceView", list.get(position));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests so no reply reaches the adapter or tvHint of the destroyed
        // view.
        mDis.clear();
    }
}
