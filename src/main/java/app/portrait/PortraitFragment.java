/*
 * Builds the portrait frame screen as a two-column grid of frames loaded from FrameDatabase and
 * bound through FrameAdapter. It also prepares the interstitial ad and the face-selection intent,
 * which the click and ad callbacks reach through the static getters. The frame list and selection
 * flag are static, so every instance shares them and they outlive this fragment's views.
 */
package app.portrait;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.ixrebex.love.couple.photo.editor.R;
import com.ixrebex.love.couple.photo.editor.Select_Face_Activity;

import app.model.FrameData;
import app.util.FrameDatabase;
import app.util.RecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class PortraitFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Set to true by FrameClickListener when a frame is tapped.
     */
    public static boolean frameSelected = false;
    public InterstitialAd interstitialAd;
    public Intent selectFaceIntent;
    /**
     * Shared with FrameAdapter, which reads rows from it by position.
     */
    public static List<FrameData> frames;
    public FrameDatabase frameRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.potrait_fragment, container, false);
        frameRepository = new FrameDatabase(getContext());
        selectFaceIntent = new Intent(getContext(), Select_Face_Activity.class);
        interstitialAd = new InterstitialAd(getContext());
        // The ad unit id has to be set before FrameClickListener calls loadAd.
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_Frames_Activity));
        recyclerView = view.findViewById(R.id.recycle_portrait);
        recyclerView.setLayoutManager(new GridLayoutManager(
                getContext(), 2));
        String category = getResources().getString(R.string.portrait);
        frames = frameRepository.getFrames();
        RecyclerAdapter adapter = new RecyclerAdapter<>(frames,
                R.layout.graphics_frames_portrait);
        adapter.callbacks = new FrameAdapter(this, category);
        recyclerView.setAdapter(adapter);
        // Shuffles this same list object in place after the adapter is attached, so FrameAdapter's
        // positional reads see the shuffled order.
        Collections.shuffle(frames);
        return view;
    }

    public static InterstitialAd getInterstitialAd(PortraitFragment fragment) {
        return fragment.interstitialAd;
    }

    public static Intent getSelectFaceIntent(PortraitFragment fragment) {
        return fragment.selectFaceIntent;
    }
}
