/*
 * Renders the home screen as a vertical stack of cards described by the server. It fetches the
 * home data through Retrofit and RxJava on an IO thread and handles the response on the main
 * thread. For each entry in the response's dynamic home page list, the card's class name selects
 * one of six AsyncTask subclasses, and each task inflates a card layout in onPostExecute and
 * appends it to mainLinearLayout. All tasks share the fragment's context, mainLinearLayout,
 * swipeTimer and dotsCount. Card taps send the card action to DeeplinkingHandler as a URI. The
 * subscription is cleared and the banner timer cancelled when the view is destroyed.
 */
package com.mitalio.iConnect.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.deeplinking.DeeplinkingHandler;
import com.mitalio.iConnect.core.events.HomePageVisibleEvent;
import com.mitalio.iConnect.core.interfaces.NoInternetConnectionDialogCallback;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.adapter.BannerViewPagerAdapter;
import com.mitalio.iConnect.home.adapter.GridAdapter;
import com.mitalio.iConnect.home.dtos.HomeCardDto;
import com.mitalio.iConnect.home.dtos.HomeDataDto;
import com.mitalio.iConnect.home.dtos.ImageDto;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomePageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomePageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys under which newInstance stores its two strings and from which onCreate reads
     * them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag for this fragment.
     */
    private static final String TAG = "HomePageFragment";
    /**
     * Created in onViewCreated; it must exist before getHomePageData runs, because that method
     * calls it straight away.
     */
    private RetrofitInterface apiInterface;
    private LinearLayout mainLinearLayout;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Holds the home data subscription so that onDestroyView can cancel a response still in flight
     * before it adds cards to a view that is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Keeps the last response whose status was "200". It is replaced on each successful fetch.
     */
    private HomeDataDto homeData;
    /**
     * Set in onAttach and used by the network check, the inflaters, Glide and every deep link
     * intent, so it must be set before onViewCreated runs.
     */
    Context context;

    /**
     * Captures the host context early; the fragment lifecycle calls onAttach before onCreateView
     * and onViewCreated.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The framework rebuilds fragments through this no-argument constructor, so it must stay
     * public and empty. Data travels through the arguments bundle instead.
     */
    public HomePageFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments bundle rather than in fields, so that they survive when
     * the framework recreates the fragment.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the two strings back from the arguments, which are null when the fragment was built
     * without newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    /**
     * The order matters here: the API client, mainLinearLayout and sharedPrefsManager must all be
     * set before the first fetch. The card tasks and onNext use all three.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Shows a toolbar that belongs to the host activity, so it is looked up through
        // getActivity() and not through this fragment's view.
        getActivity().findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // Posts a HomePageVisibleEvent with true on the application's event bus, so other parts of
        // the app can react to the home page being shown.
        HEBApplication.getApplication().bus().send(new HomePageVisibleEvent(true));
        // Every card task appends its inflated layout to this container.
        mainLinearLayout = view.findViewById(R.id.main_layout);
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout)).setOnRefreshListener(this);
        sharedPrefsManager = new SharedPrefsManager(getActivity());


        // create layout parameters for view
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // set vertical orientation
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // When offline, nothing is fetched now. The dialog's callback is the only path that calls
        // getHomePageData later.
        if (CommonUtility.isNetworkAvailable(context)) {
            getHomePageData();
        } else {
            BaseActivity.noInternetConnectionDialog(new NoInternetConnectionDialogCallback() {
                @Override
                public void callBack() {
                    getHomePageData();
                }
            }, context);
        }

    }

    /**
     * Builds the request URL, fetches on Schedulers.io() and delivers the result on the main
     * thread, so onNext can safely create AsyncTasks and touch the token storage and the views.
     */
    private void getHomePageData() {

        //load homedata
        String appUrl = ServerConfig.getHomePageDataUrl();
        // Passes the simple class name plus ".class", here "HomePageFragment.class", to
        // ServerConfig.newUrl along with the base URL and context.
        String newUrl = ServerConfig.newUrl(appUrl, context, HomePageFragment.class.getSimpleName() + ".class");
        apiInterface.getHomePageData(newUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeDataDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable here is what lets compositeDisposable.clear()
                        // in onDestroyView stop this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HomeDataDto homeDataDto) {
                        // Passes the stored token, the response status, the activity and the new
                        // token to AppVersionUtility. It runs for every response, before the
                        // status is checked.
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(homeDataDto.getStatus(), getActivity(), homeDataDto.getToken());
                        // Only a status of "200" stores the new token and builds cards; any other
                        // status leaves the screen empty after the version check.
                        if (homeDataDto.getStatus().equalsIgnoreCase("200")) {
                            // Removing and then putting replaces the saved token with the one just
                            // returned, so the next request reads the new value.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", homeDataDto.getToken());
                            homeData = homeDataDto;

                            if (homeData != null) {
                                // An empty list makes the loop run zero times, so no cards are
                                // added.
                                List<HomeCardDto> homepagedata = homeData.getDynamicHomePage();
                                for (int i = 0; i < homepagedata.size(); i++) {

                                    // Declared fresh in each pass, so no value carries over from
                                    // one card to the next; each branch fills only the variables
                                    // it needs.
                                    String cardClassName = "", cardActn, cardName, imageUrl, imageUrl2, imageUrl3, subTitle, actnVal, textTitle, title;
                                    // The class name alone picks the renderer. The compare ignores
                                    // case, so "gridcardprovider" still matches the
                                    // GridCardProvider branch. A name that matches none of the six
                                    // strings adds no card.
                                    cardClassName = homepagedata.get(i).getClassName();
                                    cardName = homepagedata.get(i).getName();


                                    //oneImageCardProvider
                                    if (cardClassName.equalsIgnoreCase("OneImageCardProvider")) {
                                        cardActn = homepagedata.get(i).getCardAction();
                                        imageUrl = homepagedata.get(i).getBackgroundImage();
                                        // The execute arguments arrive as params[0] and params[1]
                                        // in doInBackground, so the action must come first and the
                                        // image URL second.
                                        DownloadOneImageAsync aSync = new DownloadOneImageAsync();
                                        aSync.execute(cardActn, imageUrl);


                                    }
                                    //schemeHeader Card Provider
                                    if (cardClassName.equalsIgnoreCase("home_SchemeHeaderCardProvider")) {
                                        cardActn = homepagedata.get(i).getCardAction();

                                        imageUrl2 = null;
                                        // A failure while reading the background image is printed
                                        // and leaves imageUrl2 null, so the header still renders
                                        // with text only.
                                        try {
                                            imageUrl2 = homepagedata.get(i).getBackgroundImage();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        title = homepagedata.get(i).getTitle();
                                        subTitle = homepagedata.get(i).getSubTitle();
                                        String titleColor = homepagedata.get(i).getTitleColor();
                                        String subtitleColor = homepagedata.get(i).getSubtitleColor();
                                        // Colors go in through the constructor and texts through
                                        // execute. Their order, action, image, title and subtitle,
                                        // must match params indexes 0 to 3 in doInBackground.
                                        DownloadSchemeHeaderAsync aSync = new DownloadSchemeHeaderAsync(titleColor, subtitleColor);
                                        aSync.execute(cardActn, imageUrl2, title, subTitle);
                                    }

                                    //schemeMain Card Provider
                                    if (cardClassName.equalsIgnoreCase("home_SchemeMainCardProvider")) {
                                        cardActn = homepagedata.get(i).getCardAction();
                                        title = homepagedata.get(i).getTitle();
                                        subTitle = homepagedata.get(i).getSubTitle();
                                        imageUrl3 = homepagedata.get(i).getBackgroundImage();
                                        String titleColor = homepagedata.get(i).getTitleColor();
                                        String subtitleColor = homepagedata.get(i).getSubtitleColor();
                                        // Same argument contract as the scheme header task: the
                                        // constructor takes the colors, and execute takes action,
                                        // image, title and subtitle in that order.
                                        DownloadSchemeMainAsync aSync = new DownloadSchemeMainAsync(titleColor, subtitleColor);
                                        aSync.execute(cardActn, imageUrl3, title, subTitle);
                                    }

                                    //gridcardprovider
                                    if (cardClassName.equalsIgnoreCase("GridCardProvider")) {
                                        cardActn = homepagedata.get(i).getCardAction();
                                        imageUrl = homepagedata.get(i).getBackgroundImage();
                                        String gridTitle = homepagedata.get(i).getTitle();
                                        String gridSubtitle = homepagedata.get(i).getSubTitle();
                                        String titleColor = homepagedata.get(i).getTitleColor();
                                        String subtitleColor = homepagedata.get(i).getSubtitleColor();
                                        // The grid items come from getCardData and reach the task
                                        // through its constructor, because execute carries only
                                        // strings.
                                        List<ImageDto> imagearr = homepagedata.get(i).getCardData();
                                        DownloadGridAsync aSync = new DownloadGridAsync(imagearr, gridTitle, gridSubtitle, titleColor, subtitleColor);
                                        aSync.execute(cardActn, imageUrl);
                                    }


                                    //knowmorecardprovider
                                    if (cardClassName.equalsIgnoreCase("KnowMoreCardProvider")) {

                                        cardActn = homepagedata.get(i).getCardAction();
                                        imageUrl2 = homepagedata.get(i).getBackgroundImage();
                                        textTitle = homepagedata.get(i).getTitle();
                                        // The action1 text becomes the task's subtitle, and the
                                        // action1 color becomes its subtitle color. The subtitle
                                        // text replaces the task's default "Know More" label.
                                        actnVal = homepagedata.get(i).getAction1Text();
                                        String titleColor = homepagedata.get(i).getTitleColor();
                                        String subtitleColor = homepagedata.get(i).getAction1Color();

                                        DownloadKnowMoreAsync aSync = new DownloadKnowMoreAsync(textTitle, actnVal, titleColor, subtitleColor);
                                        aSync.execute(cardActn, imageUrl2);

                                    }

                                    //bannercardprovider
                                    if (cardClassName.equalsIgnoreCase("BannerHeaderCardProvider")) {
                                        cardActn = homepagedata.get(i).getCardAction();
                                        imageUrl3 = homepagedata.get(i).getBackgroundImage();
                                        // Banner pages come from getBannercardData, not from
                                        // getCardData as the grid uses.
                                        List<ImageDto> imagearr = homepagedata.get(i).getBannercardData();

                                        DownloadBannerAsync aSync = new DownloadBannerAsync(imagearr);
                                        aSync.execute(cardActn, imageUrl3);

                                    }


                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed; no cards appear and no retry is
                        // started.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");
                    }
                });
    }

    /**
     * When online, this starts a new fetch and also restarts HomePageActivity and finishes the
     * current one. When offline it only writes an empty log line.
     */
    @Override
    public void onRefresh() {

        if (CommonUtility.isNetworkAvailable(context)) {
            getHomePageData();
            Intent intent = new Intent(getActivity(), HomePageActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish(); // the new home page replaces this one
        } else {
            Log.e("", "");
        }

    }

    //download the oneimagecardp data on click set the deeplink part
    public class DownloadOneImageAsync extends AsyncTask<String, Void, String> {
        /**
         * Both fields are written in doInBackground and read in onPostExecute and in the click
         * listener. AsyncTask calls onPostExecute only after doInBackground has returned, so both
         * are set by then.
         */
        String cardActn;
        String imgUrl;

        /**
         * No I/O happens here. It only copies the params into fields and returns the URL. Glide
         * does the real image load later on the main thread.
         */
        @Override
        protected String doInBackground(String... params) {
            cardActn = params[0];
            imgUrl = params[1];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("IMG", "" + imgUrl);
            // Inflating with a null parent keeps the card unattached until addView appends it. Any
            // layout params on the root of the XML are then not applied.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View one_image_card_layout = inflater.inflate(R.layout.one_image_card_layout, null);
            ImageView img_main = one_image_card_layout.findViewById(R.id.main_one_image);
            try {
                // SIZE_ORIGINAL asks Glide for the image at its source size, and
                // DiskCacheStrategy.RESOURCE caches the decoded result on disk.
                Glide.with(HomePageFragment.this.context)
                        .load(imgUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                        .into(img_main);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The card goes at the end of the stack, so the order of the cards follows the
                // order in which the tasks finish.
                mainLinearLayout.addView(one_image_card_layout);
            } catch (Exception e) {
                e.printStackTrace();
            }


            img_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A null or empty action makes the tap do nothing. Otherwise the action string
                    // is parsed as a URI and handed to DeeplinkingHandler, which routes it.
                    if (!TextUtils.isEmpty(cardActn)) {
                        Intent deepLinkingIntent = new Intent(context, DeeplinkingHandler.class);
                        deepLinkingIntent.setData(Uri.parse(cardActn));
                        context.startActivity(deepLinkingIntent);
                    }
                }
            });
        }
    }

    //schemeheadercardprovider data downloading
    public class DownloadSchemeHeaderAsync extends AsyncTask<String, Void, String> {
        /**
         * These are filled from the execute params in doInBackground and read on the main thread
         * afterwards.
         */
        String cardActn, imgUrl;
        String mTitle, mSubTitle;
        String titleColor, subTitleColor;
        List<HomeCardDto> dynamicHomePage;

        /**
         * The colors come in here because execute carries only the four text values.
         */
        public DownloadSchemeHeaderAsync(String titleColor, String subTitleColor) {
            this.titleColor = titleColor;
            this.subTitleColor = subTitleColor;
        }

        @Override
        protected String doInBackground(String... params) {
            cardActn = params[0];
            imgUrl = params[1];
            mTitle = params[2];
            mSubTitle = params[3];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("IMG", "" + imgUrl);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View schemeheader_card_layout = inflater.inflate(R.layout.card_sceme_header_layout, null);
            LinearLayout linSchemeHeader = schemeheader_card_layout.findViewById(R.id.ll_header);
            TextView tv_title = schemeheader_card_layout.findViewById(R.id.tv_title);
            TextView tv_subtitle = schemeheader_card_layout.findViewById(R.id.tv_subtitle);

            tv_title.setText(mTitle);
            tv_subtitle.setText(mSubTitle);

            // An empty or null color leaves the layout's own color. A string that Color.parseColor
            // rejects throws, and the catch falls back to white. For example, "#FF8800" is applied
            // as given, but "orangeish" ends up white.
            if (!TextUtils.isEmpty(titleColor)) {
                try {
                    tv_title.setTextColor(Color.parseColor(titleColor));

                } catch (Exception e) {
                    e.getMessage();
                    tv_title.setTextColor(Color.WHITE);
                }
            }

            if (!TextUtils.isEmpty(subTitleColor)) {
                try {
                    tv_subtitle.setTextColor(Color.parseColor(subTitleColor));

                } catch (Exception e) {
                    e.getMessage();
                    tv_subtitle.setTextColor(Color.WHITE);
                }
            }


            try {
                // The image is loaded as a Bitmap so it can be set as the header background rather
                // than placed in an ImageView.
                Glide.with(HomePageFragment.this.context)
                        .asBitmap()
                        .load(imgUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Stamps the bitmap with the screen density before the target
                                // receives it, so the BitmapDrawable built from it uses the
                                // screen's scale. Returning false lets Glide go on to deliver the
                                // bitmap to the target.
                                try {
                                    if (getActivity() != null && isAdded()) {
                                        resource.setDensity(getResources().getDisplayMetrics().densityDpi);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })

                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // getResources() throws once the fragment is detached, so the
                                // check skips late images. setBackground needs API 16, so older
                                // devices get no background.
                                if (getActivity() != null && isAdded())
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                        linSchemeHeader.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The card is appended at once, and the background appears later when Glide finishes.
            // A failed load just leaves the layout's default background.
            mainLinearLayout.addView(schemeheader_card_layout);

            // Taps anywhere on the header container follow the card action, if there is one.
            linSchemeHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(cardActn)) {
                        Intent deepLinkingIntent = new Intent(context, DeeplinkingHandler.class);
                        deepLinkingIntent.setData(Uri.parse(cardActn));
                        context.startActivity(deepLinkingIntent);
                    }
                }
            });
        }
    }

    //card_scheme_main_layout data downloading
    public class DownloadSchemeMainAsync extends AsyncTask<String, Void, String> {
        /**
         * This holds the same four values as the header task, filled from params 0 to 3.
         */
        String cardActn, imgUrl;
        String mtitle, msubTitle, titleColor, subTitleColor;

        public DownloadSchemeMainAsync(String titleColor, String subTitleColor) {
            this.titleColor = titleColor;
            this.subTitleColor = subTitleColor;
        }

        @Override
        protected String doInBackground(String... params) {
            cardActn = params[0];
            imgUrl = params[1];
            mtitle = params[2];
            msubTitle = params[3];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("IMG", "" + imgUrl);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View card_scheme_main_layout = inflater.inflate(R.layout.card_scheme_main_layout, null);
            TextView tv_title = card_scheme_main_layout.findViewById(R.id.tv_title);
            TextView tv_subtitle = card_scheme_main_layout.findViewById(R.id.tv_subtitle);
            ImageView ivScheme = card_scheme_main_layout.findViewById(R.id.scheme_main_image);

            tv_title.setText(mtitle);
            tv_subtitle.setText(msubTitle);


            // An empty color keeps the layout color. Otherwise CommonUtility.parseColor gets the
            // string with the view's current text color as its second argument.
            if (!TextUtils.isEmpty(titleColor)) {
                tv_title.setTextColor(CommonUtility.parseColor(titleColor, tv_title.getCurrentTextColor()));
            }
            if (!TextUtils.isEmpty(subTitleColor)) {
                tv_subtitle.setTextColor(CommonUtility.parseColor(subTitleColor, tv_subtitle.getCurrentTextColor()));
            }
            try {
                Glide.with(HomePageFragment.this.context)
                        .asBitmap()
                        .load(imgUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // The density is stamped only while the fragment is attached.
                                // Returning false passes the bitmap on to the SimpleTarget below.
                                try {
                                    if (getActivity() != null && isAdded()) {
                                        resource.setDensity(getResources().getDisplayMetrics().densityDpi);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Late results after detach are dropped, and devices below API 16
                                // get no background.
                                if (getActivity() != null && isAdded())
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                        ivScheme.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainLinearLayout.addView(card_scheme_main_layout);

            // Only the image is clickable on this card. An empty action makes the tap do nothing.
            ivScheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(cardActn)) {
                        Intent deepLinkingIntent = new Intent(context, DeeplinkingHandler.class);
                        deepLinkingIntent.setData(Uri.parse(cardActn));
                        context.startActivity(deepLinkingIntent);
                    }
                }
            });
        }
    }

    //knowmore data downloading
    public class DownloadKnowMoreAsync extends AsyncTask<String, Void, String> {
        /**
         * The title texts and colors come from the constructor; only the action and the image URL
         * come through execute.
         */
        String cardActn, imgUrl;
        String titleVal, subTitle, titleColor, subTitleColor;

        public DownloadKnowMoreAsync(String titleVal, String subTitle, String titleColor, String subTitleColor) {
            this.titleVal = titleVal;
            this.subTitle = subTitle;
            this.titleColor = titleColor;
            this.subTitleColor = subTitleColor;
        }

        @Override
        protected String doInBackground(String... params) {
            cardActn = params[0];
            imgUrl = params[1];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("IMG", "" + imgUrl);
            LayoutInflater knowmoreinflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View knowmorecardLayout = knowmoreinflater.inflate(R.layout.knowmore_card_layout, null);

            CardView cardView = knowmorecardLayout.findViewById(R.id.cardView1);
            TextView tvTitle = knowmorecardLayout.findViewById(R.id.tv_title);
            TextView tv_subtitle = knowmorecardLayout.findViewById(R.id.tv_more);
            // "Know More" is the default label; a non-empty subTitle below replaces it.
            tv_subtitle.setText("Know More");

            // Empty values leave the layout's own title text and colors unchanged.
            if (!TextUtils.isEmpty(titleVal)) {
                tvTitle.setText(titleVal);
            }
            if (!TextUtils.isEmpty(titleColor)) {
                tvTitle.setTextColor(CommonUtility.parseColor(titleColor, tvTitle.getCurrentTextColor()));
            }
            if (!TextUtils.isEmpty(subTitle)) {
                tv_subtitle.setText(subTitle);
            }
            if (!TextUtils.isEmpty(subTitleColor)) {
                tv_subtitle.setTextColor(CommonUtility.parseColor(subTitleColor, tv_subtitle.getCurrentTextColor()));
            }

            // The label and the whole card open the same deep link, so a tap on either one behaves
            // the same.
            tv_subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(cardActn)) {
                        Intent deepLinkingIntent = new Intent(context, DeeplinkingHandler.class);
                        deepLinkingIntent.setData(Uri.parse(cardActn));
                        context.startActivity(deepLinkingIntent);
                    }
                }
            });
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(cardActn)) {
                        Intent deepLinkingIntent = new Intent(context, DeeplinkingHandler.class);
                        deepLinkingIntent.setData(Uri.parse(cardActn));
                        context.startActivity(deepLinkingIntent);
                    }
                }
            });

            // The background image goes onto this RelativeLayout inside the card, not onto the
            // CardView.
            final RelativeLayout relBackground = knowmorecardLayout.findViewById(R.id.ll_background);
            try {
                Glide.with(HomePageFragment.this.context)
                        .asBitmap()
                        .load(imgUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // Unlike the other cards, this density step has no try block. The
                                // attach check is what keeps getResources() from running while
                                // detached.
                                if (getActivity() != null && isAdded()) {
                                    resource.setDensity(getResources().getDisplayMetrics().densityDpi);
                                }
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (getActivity() != null && isAdded())
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                        relBackground.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The card is added after the Glide request starts; the background fills in whenever
            // the bitmap arrives.
            mainLinearLayout.addView(knowmorecardLayout);
        }
    }

    //gridcardprovider data downloading
    public class DownloadGridAsync extends AsyncTask<String, Void, String> {
        /**
         * The grid items come from the constructor, and the action and background URL come from
         * execute params 0 and 1.
         */
        String cardActn, imgUrl;
        List<ImageDto> gridCardData;
        String mTitleData, mSubTitleData, mTitleColor, mSubTitleColor;

        public DownloadGridAsync(List<ImageDto> gridCardData, String mTitleData, String mSubTitleData, String mTitleColor, String mSubTitleColor) {
            this.gridCardData = gridCardData;
            this.mTitleData = mTitleData;
            this.mSubTitleData = mSubTitleData;
            this.mTitleColor = mTitleColor;
            this.mSubTitleColor = mSubTitleColor;

        }

        @Override
        protected String doInBackground(String... params) {
            cardActn = params[0];
            imgUrl = params[1];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The tile grid goes in the GridView, and the title and subtitle go in the two
            // TextViews above it.
            View gridcard_layout = inflater.inflate(R.layout.grids_card_layout, null);
            GridView grids = gridcard_layout.findViewById(R.id.gridView);
            TextView tvTitle = gridcard_layout.findViewById(R.id.tv_title);
            TextView tvSubtitle = gridcard_layout.findViewById(R.id.tv_subtitle);

            final CardView cardView = gridcard_layout.findViewById(R.id.cardView);


            // Each text and color is applied only when non-empty, with the view's current color as
            // the parseColor second argument.
            if (!TextUtils.isEmpty(mTitleData)) {
                tvTitle.setText(mTitleData);
            }
            if (!TextUtils.isEmpty(mTitleColor)) {
                tvTitle.setTextColor(CommonUtility.parseColor(mTitleColor, tvTitle.getCurrentTextColor()));
            }
            if (!TextUtils.isEmpty(mSubTitleData)) {
                tvSubtitle.setText(mSubTitleData);
            }
            if (!TextUtils.isEmpty(mSubTitleColor)) {
                tvSubtitle.setTextColor(CommonUtility.parseColor(mSubTitleColor, tvSubtitle.getCurrentTextColor()));
            }

            tvTitle.setText("");
            tvSubtitle.setText("");

            try {
                Glide.with(HomePageFragment.this.context)

                        .asBitmap()
                        .load(imgUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    // There is no attach check in this listener; the try block
                                    // catches a failure from getResources().
                                    resource.setDensity(getResources().getDisplayMetrics().densityDpi);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The background is set on the CardView only while the fragment is
                                // attached and on API 16 or later.
                                if (getActivity() != null && isAdded()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        cardView.setBackground(new BitmapDrawable(getResources(), resource));
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            mainLinearLayout.addView(gridcard_layout);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // GridAdapter supplies the tiles from the list passed to the constructor. An empty
            // list gives an empty grid.
            GridAdapter gridAdapter = new GridAdapter(context, gridCardData);
            grids.setAdapter(gridAdapter);
        }
    }

    //main bannercardprovider UI
    public class DownloadBannerAsync extends AsyncTask<String, Void, String> {
        /**
         * The state of one banner carousel. pager_indicator holds one dot ImageView per page, and
         * currentPage is shared by the page listener and the auto-advance runnable.
         */
        String cardActn, imgUrl;
        List<ImageDto> bannerCardData;
        int count;
        private ImageView[] dots;
        private LinearLayout pager_indicator;
        private int currentPage = 0;
        private int NUM_PAGES = 0;
        int indicatorCount = 0;

        /**
         * The page list comes in here; execute supplies only the action and an image URL.
         */
        public DownloadBannerAsync(List<ImageDto> bannerCardData) {

            this.bannerCardData = bannerCardData;
        }

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the card action and params[1] the background URL, stored for the
            // main-thread half.
            cardActn = params[0];
            imgUrl = params[1];
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The banner card is appended before its pager is filled, so it keeps its place in the
            // stack even if the adapter setup fails.
            View banner_card_layout = inflater.inflate(R.layout.banner_card_layout, null);
            final ViewPager viewPager = banner_card_layout.findViewById(R.id.view_pager);
            pager_indicator = banner_card_layout.findViewById(R.id.viewPagerCountDots);

            mainLinearLayout.addView(banner_card_layout);

            try {
                // A null list throws inside this try; the error is printed and the pager stays
                // without an adapter.
                if (!bannerCardData.isEmpty() && bannerCardData.size() != 0 && !bannerCardData.equals(null)) {
                    BannerViewPagerAdapter bannerViewPagerAdapter = new BannerViewPagerAdapter(context, bannerCardData);
                    viewPager.setAdapter(bannerViewPagerAdapter);
                    viewPager.setClipToPadding(false);
                    viewPager.setCurrentItem(0);
                    bannerViewPagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // dotsCount is a fragment field, so with several banner cards it holds the page
                // count of the last banner set up.
                if (!bannerCardData.isEmpty() && bannerCardData != null) {
                    dotsCount = bannerCardData.size();
                    // An offscreen limit of size minus one keeps every page alive. For 4 banners
                    // the limit is 3, so no page is rebuilt while swiping.
                    viewPager.setOffscreenPageLimit(dotsCount - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This clears any dots that may already be in the container before new ones are added.
            pager_indicator.removeAllViews();


            try {
                // If the list is null, the size call throws and indicatorCount stays 0, so no dots
                // are built.
                indicatorCount = bannerCardData.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dots = new ImageView[indicatorCount];

            for (int i = 0; i < indicatorCount; i++) {
                dots[i] = new ImageView(context);
                dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // The margins are in pixels, 4 on each side, so the gaps look narrower on dense
                // screens.
                params.setMargins(4, 0, 4, 0);
                pager_indicator.addView(dots[i], params);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset to unselected and then the selected one is marked. With
                    // dotsCount 4 and position 6 the modulo gives 2, so the third dot lights. The
                    // catch absorbs an index error when dots and dotsCount differ.
                    try {
                        currentPage = position;
                        count = position;
                        for (int i = 0; i < dotsCount; i++) {
                            dots[i].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.nonselecteditem_dot, null));
                        }
                        int pos = count % dotsCount;
                        dots[pos].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selecteditem_dot, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d("Position 3", "" + state);
                    // When the pager comes to rest, it jumps without animation from the first page
                    // to the last and from the last to the first. With 4 pages, pagecount becomes
                    // 3, so resting on page 3 jumps to 0 and resting on page 0 jumps to 3.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int pagecount = bannerCardData.size();
                        Log.d("pageCount 3", "pageCount" + pagecount);
                        pagecount = pagecount - 1;
                        if (currentPage == 0) {
                            viewPager.setCurrentItem(pagecount, false);
                        } else if (currentPage == pagecount) {
                            viewPager.setCurrentItem(0, false);
                        }
                    }

                }
            });


            // onPostExecute runs on the main thread, so this Handler posts there. The Timer thread
            // can't touch views itself, so it only posts the runnable.
            final Handler handler = new Handler();
            final Runnable update = new Runnable() {
                @Override
                public void run() {
                    // This shows currentPage and then increments it. It resets to 0 when
                    // currentPage equals NUM_PAGES.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, false);
                }
            };


            if (swipeTimer == null) {
                swipeTimer = new Timer(); // one timer runs every banner's task, so that cancel stops them all
            }
            // The first advance comes after 1000 ms, and then another comes every 3000 ms until
            // the timer is cancelled.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update);
                }
            }, 1000, 3000);


        }
    }

    /**
     * Cancels the shared timer and Glide's requests for this fragment. If onDestroyView already
     * set swipeTimer to null, the purge call throws, the outer catch takes it, and
     * Glide.with(this).onDestroy() is skipped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            swipeTimer.purge();
            swipeTimer.cancel();
            try {
                Glide.with(this).onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is null until the first banner card needs it. onDestroyView sets it back to null, so a
     * recreated view starts a fresh Timer.
     */
    Timer swipeTimer;
    /**
     * This is the page count of the most recent banner. Each banner's page listener reads it.
     */
    int dotsCount;

    /**
     * clear() cancels the home data request, so a late response won't build cards on a view that
     * no longer exists. Cancelling the timer stops posting page advances to destroyed pagers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike dispose(), clear() leaves the CompositeDisposable usable, so a new view on the
        // same fragment can add new subscriptions to it.
        compositeDisposable.clear();
        try {
            swipeTimer.purge();
            swipeTimer.cancel();
            // Setting the field to null makes the next banner task build a new Timer, because a
            // cancelled Timer rejects any more scheduling.
            swipeTimer = null;
            try {
                Glide.with(this).onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
