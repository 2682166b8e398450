/*
 * Shows a list of users as planets in a SoulPlanetsView and opens a user's detail screen when a
 * planet is tapped. onViewCreated finds the planet view, installs the tap handler and asks
 * UserPresenter for the star users. The list comes back through onRefreshStarUser, which this
 * fragment implements from UserView.StarUserView. That method wraps the list in a TestAdapter, and
 * the adapter builds one PlanetView per user. Each planet's colour, shadow and popularity are
 * worked out from its position in the list.
 */
package com.pridatro.ljd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.view.UserView;
import com.pridatro.ljd.widget.soulplanet.PlanetAdapter;
import com.pridatro.ljd.widget.soulplanet.PlanetView;
import com.pridatro.ljd.widget.soulplanet.SizeUtils;
import com.pridatro.ljd.widget.soulplanet.SoulPlanetsView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

public class StarFragment extends BaseFragment implements UserView.StarUserView {

    SoulPlanetsView soulPlanet;
    /**
     * Stays null until the first list arrives in onRefreshStarUser, and is replaced on every later
     * delivery.
     */
    TestAdapter starAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_star, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soulPlanet =(SoulPlanetsView)findViewById(R.id.soulPlanetView);

        soulPlanet.setOnTagClickListener(new SoulPlanetsView.OnTagClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // A tap can come in before any list has arrived, so with no adapter yet the tap is
                // ignored.
                if(starAdapter == null){
                    return;
                }
                // The position reported by the planet view indexes straight into the adapter's
                // list, so the tapped planet and the user it opens match only while that list is
                // the one the view was built from.
                User user = starAdapter.getItem(position);
                UIUserDetailFragment.launch(getActivity(), "0", user.getUid());
            }
        });

        // Starts the load; the result is handled in onRefreshStarUser, and until then the planet
        // view has no adapter.
        UserPresenter.of(this).onGetStarUser();
    }

    @Override
    public void onRefreshStarUser(List<User> userList) {
        // A fresh adapter is made for each delivered list rather than updating the old one, so the
        // click handler always reads from the latest list.
        starAdapter = new TestAdapter(userList);
        soulPlanet.setAdapter(starAdapter);

        // initFromAdapter is called after setAdapter, so it runs against the adapter that was just
        // set.
        soulPlanet.initFromAdapter();
    }


    /**
     * Adapts a user list for the planet view: the count and items come straight from the list, and
     * each position gets its own styled PlanetView.
     */
    public class TestAdapter extends PlanetAdapter {

        List<User> users;

        public TestAdapter(List<User> users){
            this.users = users;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {

        }

        @Override
        public int getCount() {
            // The list passed to the constructor must not be null, because getCount and getItem
            // dereference it directly.
            return users.size();
        }

        @Override
        public User getItem(int position) {
            return users.get(position);
        }

        @Override
        public View getView(Context context, int position, ViewGroup parent) {
            User item =getItem(position);
            PlanetView planetView = new PlanetView(context);
            planetView.setSign(item.getNickName());

            // The base colour alternates by parity: position 3 gets 0xC1F1F2 and position 4 gets
            // 0xFBD8D8, unless a rule below overrides it.
            int starMainColor = position % 2 == 0 ? 0xFBD8D8 : 0xC1F1F2;
            boolean hasShadow = false;
            // The checks run in order, so the first multiple that matches wins. Position 60 is a
            // multiple of both 12 and 20 and comes out as 0xffffff. Position 66 matches only 33
            // and gets 0x9485D8. Position 18 matches none of the three, keeps its parity colour
            // and gets a shadow, while position 36 is caught by the multiple-of-12 branch and gets
            // no shadow.
            if (position % 12 == 0) {
                hasShadow = false;
                starMainColor = 0xffffff;
            } else if (position % 20 == 0) {
                starMainColor = 0x58B4AC;
                hasShadow = false;
            } else if (position % 33 == 0) {
                starMainColor = 0x9485D8;
                hasShadow = false;
            } else {
                if(position % 18 == 0) {
                    hasShadow = true;
                }
            }

            planetView.setStarColor(starMainColor);
            planetView.setHasShadow(hasShadow);
            planetView.setMatch(Utils.distanceChange(item.getDistance()), item.getAge() +"岁");
            // The distance and age text takes the star colour only on shadowed planets. Every
            // other planet shows it in 0xffffff.
            if (hasShadow) {
                planetView.setMatchColor(starMainColor);
            } else {
                planetView.setMatchColor(0xffffff);
            }
            // Each planet is laid out at 50dp wide and 85dp tall (50 plus 35), converted to pixels
            // for the current screen density.
            int sizeInDp = 50;
            int widthInDp = SizeUtils.dp2px(context, sizeInDp);
            int heightInDp = SizeUtils.dp2px(context, sizeInDp+35);

            int padding = SizeUtils.dp2px(context, 20);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthInDp, heightInDp);
            planetView.setPadding(0, 0, 0, 0);
            planetView.setLayoutParams(layoutParams);
            return planetView;

        }

        @Override
        public int getPopularity(int position) {
            // Popularity cycles through 0 to 9 by position: for example, position 23 gives 3.
            return position % 10;
        }

        private String getRandomNick() {
            int len = new Random().nextInt(12) + 1;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append(getRandomSingleCharacter());
            }
            return sb.toString();
        }
        private String getRandomSingleCharacter() {
            String str = "";
            Random random = new Random();
            int hightPos;
            int lowPos;
            hightPos = (176 + Math.abs(random.nextInt(39)));
            lowPos = (161 + Math.abs(random.nextInt(93)));
            byte[] btByte = new byte[] {(Integer.valueOf(hightPos)).byteValue(),(Integer.valueOf(lowPos)).byteValue() };
            try {
                str = new String(btByte, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return str;
        }
    }
}
