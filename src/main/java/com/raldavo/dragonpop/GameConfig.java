/*
 * Holds a fixed table of game settings as a single JSONObject, parsed once from a literal string
 * when the object is built. The table maps keys to asset file names for each locale, background,
 * sound and item image, and also holds numeric shop and slot values. getInstance creates the
 * shared object lazily on first use. Callers then read values by key through getString.
 */
package com.raldavo.dragonpop;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig{
    /**
     * Stays null if the literal fails to parse, because the constructor only catches
     * JSONException.
     */
    private JSONObject config = null;
    /**
     * Filled in by the first getInstance call that finds it null.
     */
    public static GameConfig instance = null;

    /**
     * Builds the object on first call and returns that same object on every later call.
     */
    public static GameConfig getInstance() {
        if (instance==null)
            instance = new GameConfig();
        return instance;
    }

    public GameConfig() {
        try {
            // org.json accepts the single-quoted keys and strings used here. Numeric entries such
            // as num_max_slots are stored as numbers rather than text.
            config = new JSONObject("{'en_US_file':'en_USv00069.xml','th_TH_file':'th_THv00069.xml','es_LA_file':'es_LAv00012.xml','fr_FR_file':'fr_FRv00014.xml','fr_CA_file':'fr_CAv00014.xml','pt_BR_file':'pt_BRv00005.xml','pt_PT_file':'pt_PTv00005.xml','mainmenu_bg_file':'mainmenu_backgroundv0001.png','gameplay_bg_file':'gameplay_backgroundv0001.png','match0_file':'match0v0002.mp3','match1_file':'match1v0002.mp3','match2_file':'match2v0002.mp3','match3_file':'match3v0002.mp3','match4_file':'match4v0002.mp3','match5_file':'match5v0002.mp3','match6_file':'match6v0002.mp3','commit_pop_file':'commit_popv0002.mp3','cancel_pop_file':'cancel_popv0003.mp3','ready_go_file':'ready_gov0002.mp3','time_up_file':'time_upv0002.mp3','nearly_end_file':'nearly_endv0002.mp3','max_pop_up_file':'max_pop_upv0002.mp3','dook_dik_file':'dook_dikv0002.mp3','x2_appear_file':'x2_appearv0003.mp3','x2_disappear_file':'x2_disappearv0003.mp3','get_highscore_file':'get_highscorev0002.mp3','hourglass_appear_file':'hourglass_appearv0003.mp3','hourglass_disappear_file':'hourglass_disappearv0003.mp3','rearrange_file':'rearrangev0003.mp3','dragon_sound00_file':'dragon_sound_00v0006.mp3','dragon_sound01_file':'dragon_sound_01v0003.mp3','dragon_sound02_file':'dragon_sound_02v0008.mp3','dragon_sound03_file':'dragon_sound_03v0003.mp3','dragon_sound04_file':'dragon_sound_04v0003.mp3','click_play_file':'click_playv0001.mp3','fallen_file':'fallenv0002.mp3','score_coin_ratio':1000,'dev_0_pic':'manager_picturev0002.png','dev_1_pic':'designer_picturev0002.png','dev_2_pic':'programmer_picturev0002.png','button_up_file':'button_upv0002.mp3','item_01_image':'item01v0002.png','item_02_image':'item02v0002.png','item_03_image':'item03v0003.png','item_04_image':'item04v0002.png','item_05_image':'item05v0002.png','item_06_image':'item06v0002.png','item_07_image':'item07v0002.png','item_08_image':'item08v0002.png','item_09_image':'item09v0002.png','item_01_image_small':'item01_smallv0002.png','item_02_image_small':'item02_smallv0002.png','item_03_image_small':'item03_smallv0003.png','item_04_image_small':'item04_smallv0002.png','item_05_image_small':'item05_smallv0002.png','item_06_image_small':'item06_smallv0002.png','item_07_image_small':'item07_smallv0002.png','item_08_image_small':'item08_smallv0002.png','item_09_image_small':'item09_smallv0002.png','new_highscore_wallpost':'wall_post_new_high_scorev0001.png','new_maxlength_wallpost':'wall_post_new_high_max_popv0001.png','gold_medal_wallpost':'wall_post_egg_goldv0001.png','silver_medal_wallpost':'wall_post_egg_silverv0001.png','bronze_medal_wallpost':'wall_post_egg_bronzev0001.png','won_challenge_wallpost':'wall_post_won_challengev0001.png','num_max_slots':5,'slot_1_price':0,'slot_2_price':9900,'slot_3_price':190000,'slot_4_price':490000,'slot_5_price':990000,'coin_0_price':2,'coin_1_price':4,'coin_2_price':8,'coin_3_price':16,'coin_4_price':32,'coin_0_cprice':1.99,'coin_1_cprice':3.99,'coin_2_cprice':7.99,'coin_3_cprice':15.99,'coin_4_cprice':31.99,'coin_0_amount':50000,'coin_1_amount':150000,'coin_2_amount':450000,'coin_3_amount':1350000,'coin_4_amount':4050000,'coin_0_amount_desc':'50,000','coin_1_amount_desc':'150,000','coin_2_amount_desc':'450,000','coin_3_amount_desc':'1,350,000','coin_4_amount_desc':'4,050,000','energy_0_price':2,'energy_1_price':4,'energy_2_price':8,'energy_3_price':16,'energy_4_price':32,'energy_0_cprice':1.99,'energy_1_cprice':3.99,'energy_2_cprice':7.99,'energy_3_cprice':15.99,'energy_4_cprice':31.99,'energy_0_amount':50,'energy_1_amount':150,'energy_2_amount':450,'energy_3_amount':1350,'energy_4_amount':4050,'energy_0_amount_desc':'50','energy_1_amount_desc':'150','energy_2_amount_desc':'450','energy_3_amount_desc':'1,350','energy_4_amount_desc':'4,050'}");
        } catch (JSONException e) {
            // A parse failure is only printed; construction still completes, with config left
            // null.
            e.printStackTrace();
        }
    }

    /**
     * Looks up a key and returns its value, or the empty string when the lookup throws. For
     * example, getString("match0_file") returns "match0v0002.mp3", while an unknown key prints a
     * stack trace and returns "".
     */
    public String getString(String string) {
        // Default returned whenever the lookup below throws JSONException.
        String ret = "";
        try {
            ret = config.getString(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
