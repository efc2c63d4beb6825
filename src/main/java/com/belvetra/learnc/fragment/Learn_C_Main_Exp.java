package com.belvetra.learnc.fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belvetra.learnc.R;

public class Learn_C_Main_Exp extends Fragment {

    public String course_select = "c";
    private ImageView img_introduction_exp;
    private ImageView img_source ;
    private ImageView img_gcc ;
    private ImageView img_expression ;
    private ImageView img_array_exp ;
    private ImageView img_pointer ;
    private ImageView img_string ;
    private ImageView img_type ;
    private ImageView img_memory ;
    private ImageView img_statement ;
    private ImageView img_structure;
    private ImageView img_printf;
    private ImageView img_scanf ;
    private ImageView img_certificate_exp;
    /**
     * This is the Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ImageView img_cplus ;
    private ImageView img_visual_c;
    private ImageView img_tour_c;
    private ImageView img_course_quiz_exp;

    // user bot

    public String bot_limit ;

    public String C_QUESTION_LIMIT ;


    private Bitmap btmp_user_profile;

    // Progress

    private Integer c_progress;
    private String video_id;
    private String text_discription;
    private String program_1;
    private String program_2;
    private String program_3;
    private Boolean programming_1;
    private Boolean programming_2;
    private Boolean programming_3;
    private Boolean programming_4;
    private Boolean programming_5;
    private Boolean programming_6;
    private String question1;
    private String question2;
    private String question3;
    private String question4;
    private String question5;
    private String question6;
    private String answer_index_1;
    private String answer_index_2;
    private String answer_index_3;
    private String answer_index_4;
    private String answer_index_5;
    private String answer_index_6;
    private String option1_1;
    private String option1_2;
    private String option1_3;
    private String option1_4;
    private String option2_1;
    private String option2_2;
    private String option2_3;
    private String option2_4;
    private String option3_1;
    private String option3_2;
    private String option3_3;
    private String option3_4;
    private String option4_1;
    private String option4_2;
    private String option4_3;
    private String option4_4;
    private String option5_1;
    private String option5_2;
    private String option5_3;
    private String option5_4;
    private String option6_1;
    private String option6_2;
    private String option6_3;
    private String option6_4;
    private Boolean alignment_1;
    private Boolean alignment_2;
    private Boolean alignment_3;
    private Boolean reasoning_1;
    private Boolean reasoning_2;
    private Boolean reasoning_3;
    private Boolean reasoning_4;
    private Boolean reasoning_5;
    private Boolean reasoning_6;
    private String category1;
    private String category2;
    private String category3;
    private String category4;
    private String category5;
    private String category6;
    private String course_content;
    private String course_duration;
    private String course_id;
    private String course_name;
    private String course_rating;
    private String course_title;


    MaterialDialog load_dialog ;


    /**
     * The text is passed through the arguments Bundle rather than a constructor, so it survives
     * when the system recreates the fragment with its no-argument constructor.
     */
    public static Learn_C_Main_Exp newInstance(String text){
        Learn_C_Main_Exp mFragment =new Learn_C_Main_Exp();
        Bundle mBundle=new Bundle();
        mBundle.putString(TEXT_FRAGMENT,text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_c_main_exp, container, false);


        // The cast and the loadAd call assume fragment_c_main_exp contains an AdView with id
        // adView. Without it, mAdView is null and loadAd throws.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        // A new ad request is built each time the view is recreated, so every onCreateView asks
        // for a fresh banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Replaces the layout params the inflater derived from the container with plain params
        // that fill both width and height. WindowManager.LayoutParams.MATCH_PARENT is the same
        // constant as ViewGroup.LayoutParams.MATCH_PARENT, because the first class extends the
        // second.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));


        return rootView;
    }


}
