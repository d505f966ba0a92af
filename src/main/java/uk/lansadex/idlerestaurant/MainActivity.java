/*
 * Runs an idle restaurant game on one Android screen: it builds the views and the game tables,
 * restores the saved state from the "stats" preferences, then draws the stations of the current
 * location. Listeners and posted tasks from app.restaurant share its public fields and call back
 * into its methods. Most game state therefore lives here in parallel lists, indexed by station
 * slot, location, collectible or booster. Money is kept as BigDecimal and refreshUi() turns it
 * into an income per second. saveGame() writes the state on every pause and after unlocks, with a
 * timestamp that the next start turns into idle cash. Billing and rewarded ads add supercash,
 * cash, boosters or collectibles through handlePurchase() and startRewardedAd().
 */
package uk.lansadex.idlerestaurant;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Function;
import java.util.function.IntFunction;

import app.restaurant.ActivateBoosterListener;
import app.restaurant.AddAmountClickListener;
import app.restaurant.ArrowRevealTask;
import app.restaurant.BillingSetupHandler;
import app.restaurant.BuyCardPackListener;
import app.restaurant.BuyStationListener;
import app.restaurant.ChefSelectClick;
import app.restaurant.ClearSelectionClick;
import app.restaurant.ClosePanelListener;
import app.restaurant.ConfettiBurstTask;
import app.restaurant.DailyRewardShowListener;
import app.restaurant.DelayedStartTask;
import app.restaurant.DiscordLinkClick;
import app.restaurant.DismissClickListener;
import app.restaurant.DismissDialogClick;
import app.restaurant.DoubleIdleCashClick;
import app.restaurant.DoubleProfitsClick;
import app.restaurant.EmptyBillingListener;
import app.restaurant.FacebookLinkListener;
import app.restaurant.HappyButtonSetup;
import app.restaurant.HideCashPanelClick;
import app.restaurant.HidePanelListener;
import app.restaurant.HidePanelRunnable;
import app.restaurant.HideShopClick;
import app.restaurant.HideViewTask;
import app.restaurant.InstagramLinkClick;
import app.restaurant.InstantCashClick;
import app.restaurant.ManagerSelectClick;
import app.restaurant.MeasureViewRunnable;
import app.restaurant.OpenCookingPanelClick;
import app.restaurant.OpenKitchenListener;
import app.restaurant.OpenUpgradePanelClick;
import app.restaurant.PrestigeOptionClick;
import app.restaurant.PurchaseConsumedHandler;
import app.restaurant.PurchaseStationListener;
import app.restaurant.RateAppListener;
import app.restaurant.RunUpdateTask;
import app.restaurant.ShowCookingButtonTask;
import app.restaurant.ShowDishDetailListener;
import app.restaurant.ShowPanelClick;
import app.restaurant.ShowPanelListener;
import app.restaurant.ShowQueueTask;
import app.restaurant.ShowSettingsListener;
import app.restaurant.ShowUpgradeClick;
import app.restaurant.SlideToPanelClick;
import app.restaurant.SlideToStorePanelClick;
import app.restaurant.SoundLoadListener;
import app.restaurant.StartAnimationRunnable;
import app.restaurant.SupercashUpgradeClick;
import app.restaurant.AnimateStepTask;
import app.restaurant.ToggleSoundListener;
import app.restaurant.ViewPositionRecorder;
import app.restaurant.WatchAdClick;
import lib.vendor.billing.api.ConsumeResult;
import lib.vendor.common.util.Helpers;

/**
 * The game screen: the restaurant's stations, conveyor and waiter, its panels and its saved state.
 * The listeners and tasks in app.restaurant read and change the fields below.
 */
public class MainActivity extends AppCompatActivity implements BillingClient.PurchasesUpdatedListener {
    /**
     * Shared divisor: refreshUi() uses it to turn a per-millisecond rate into a per-second one,
     * and formatNumber() steps down one unit suffix per division by it.
     */
    private static final BigDecimal THOUSAND = new BigDecimal("1000");

    /**
     * Bound to the main looper, so every task posted through it, such as the cook rounds and the
     * tutorial tasks, runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one source of chance for randomInt() and randomBigInteger(), and so for the card draws
     * in openCardPack().
     */
    public final Random random = new Random();
    // Plain digits with a dot, so that its text can be read back by new BigDecimal(..).
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    public final Typeface gameFont = Typeface.DEFAULT_BOLD;
    /**
     * Set in onCreate before loadGame() reads it; saveGame() and showIdleCash() use the same
     * "stats" file.
     */
    public SharedPreferences prefs;

    // Economy and timings (milliseconds).
    public BigDecimal cash = BigDecimal.ZERO;
    public BigDecimal moneyEarned = BigDecimal.ZERO;
    public long supercash;
    /**
     * Derived and never saved: refreshUi() recomputes it, and showIdleCash() multiplies it by the
     * seconds since the last save.
     */
    public BigDecimal incomePerSecond = BigDecimal.ZERO;
    public BigDecimal foodReady = BigDecimal.ZERO;
    public BigDecimal baseFoodValue = BigDecimal.TEN;
    public BigDecimal foodValue = BigDecimal.TEN;
    public BigDecimal baseCapacity = new BigDecimal("5");
    public BigDecimal waiterCapacity = baseCapacity;
    /**
     * refreshUi() counts one sale cycle as 2 × waiterDuration + prepTime milliseconds, so raising
     * either value lowers the income per second.
     */
    public long waiterDuration = 5000;
    public long prepTime = 5000;
    public long conveyorDuration = 4000;
    public int baseSpeed = 1;
    public int currentSpeed = baseSpeed;
    public final List<BigDecimal> queuedOrders = new ArrayList<>();
    public int orderCount;
    /**
     * Scales the kitchen and barman upgrade costs where they are compared with cash and shown in
     * the panels; the conveyor cost is used as stored.
     */
    public BigDecimal costMultiplier = BigDecimal.ONE;

    // The restaurant manager (barman) and the conveyor.
    public int barmanLevel = 1;
    public final int maxBarmanLevel = 200;
    public BigDecimal barmanCost = new BigDecimal("50");
    public final BigDecimal barmanCostGrowth = new BigDecimal("1.15");
    public final BigDecimal profitGrowth = new BigDecimal("1.2");
    public final BigDecimal levelGrowth = new BigDecimal("1.05");
    public final BigDecimal milestoneGrowth = new BigDecimal("1.5");
    public int conveyorLevel = 1;
    public final int maxConveyorLevel = 100;
    public BigDecimal conveyorUpgradeCost = new BigDecimal("50");
    public final BigDecimal conveyorCostMultiplier = new BigDecimal("1.15");

    // Kitchens: one entry for each station slot.
    public final int maxKitchenLevel = 100;
    public final int baseCookTime = 3000;
    public final int baseChefCount = 1;
    public final BigDecimal upgradeCostGrowth = new BigDecimal("1.12");
    /**
     * The kitchen lists below share one index, the station slot from 0 to 9; fillGameData() fixes
     * their size from the number of station costs.
     */
    public List<Integer> kitchenLevels;
    public List<Integer> kitchenCookTimes;
    public List<Integer> kitchenServeTimes;
    public List<Integer> kitchenDishCounts;
    public List<Integer> kitchenNumbers;
    /**
     * One level-up price per slot, compared with cash only after costMultiplier is applied.
     */
    public List<BigDecimal> kitchenUpgradeCosts;
    public List<BigDecimal> stationCosts;
    /**
     * Only slots 4 and 9 carry a supercash price, and these are the only slots that
     * updateKitchens() may sell for supercash.
     */
    public List<Long> stationSupercashCosts;
    /**
     * A view into kitchenNumbers holding the first count station numbers of the current location,
     * so a change to one shows in the other.
     */
    public List<Integer> kitchenLocations;
    /**
     * Holds one entry per slot; an entry stays null until showStation() draws that slot, so
     * readers must expect null for unbuilt stations.
     */
    public final List<TextView> kitchenLevelTexts = new ArrayList<>();
    public final List<RelativeLayout> stationSlots = new ArrayList<>();
    /**
     * The chef views of the stations drawn now; refreshUi() clicks the idle ones when a manager is
     * chosen.
     */
    public final List<View> animatedViews = new ArrayList<>();
    /**
     * Cook rounds that fell due while paused; onResume() runs them and empties the list.
     */
    public final List<Runnable> stoppedCycles = new ArrayList<>();
    /**
     * Also the index of the next slot to sell, since slots are bought in order from 0.
     */
    public int stationsBuilt;
    public final int[] firstItemLocation = new int[2];
    public final int[] waiterStartPosition = new int[2];
    public final int[] servePosition = new int[2];

    // Effective multipliers, recomputed by refreshUi() from the selections below.
    public int profitMultiplier = 1;
    public BigDecimal capacityMultiplier = BigDecimal.ONE;
    public BigDecimal valueMultiplier = BigDecimal.ONE;
    public BigDecimal cashMultiplier = BigDecimal.ONE;
    public BigDecimal extraMultiplier = BigDecimal.ONE;
    /**
     * The manager state seen by the previous refreshUi(). Keeping it means the idle chefs are
     * started only on the change from no manager to a manager.
     */
    public boolean hasManager;
    public final int baseDishesBonus = 1;
    public int dishesBonus = baseDishesBonus;
    public final BigDecimal baseCashBonus = BigDecimal.ONE;
    public BigDecimal cashBonus = baseCashBonus;
    public final BigDecimal defaultDishesSoldBoost = BigDecimal.ONE;
    public BigDecimal dishesSoldBoost = defaultDishesSoldBoost;
    public final BigDecimal defaultSecondaryBoost = BigDecimal.ONE;
    public BigDecimal secondaryBoost = defaultSecondaryBoost;
    public BigDecimal dishValueBoost = BigDecimal.ONE;
    public BigDecimal boosterMultiplier = BigDecimal.ONE;

    // Locations.
    public List<String> locations;
    /**
     * Holds a whole "Name,Subtitle" entry of locations; indexOf on it finds the location's index
     * in the parallel location lists.
     */
    public String currentLocation;
    public List<Drawable> locationImages;
    public List<BigDecimal> locationProfits;
    public List<Integer> locationStationCounts;
    public List<Boolean> locationLocked;
    public List<Boolean> locationCompleted;
    public boolean travelling;

    // The collection: chefs, managers and dishes.
    public List<String> rarities;
    /**
     * Parallel to rarities: a rarity's index in rarities picks its background.
     */
    public List<Drawable> rarityBackgrounds;
    /**
     * The chef lists share one index, as do the manager lists and the dish lists. Names must also
     * be unique across the three groups, because showQueueItem() and unlockCollectibles() look
     * items up by name.
     */
    public List<String> chefNames, chefDescriptions, chefRarities, chefBoostTypes;
    public List<Drawable> chefImages;
    public List<BigDecimal> chefBoostAmounts;
    public List<Boolean> chefUnlocked;
    /**
     * Empty means no chef is chosen; currentManager below follows the same rule, and refreshUi()
     * tests it with isEmpty().
     */
    public String currentChef = "";
    public List<String> managerNames, managerDescriptions, managerRarities, managerBoostTypes;
    public List<Drawable> managerImages;
    public List<BigDecimal> managerBoostAmounts;
    public List<Boolean> managerUnlocked;
    public String currentManager = "";
    public List<String> dishNames, dishDescriptions, dishRarities;
    public List<Drawable> dishImages;
    public List<BigDecimal> dishBoosts;
    public List<Boolean> dishUnlocked;
    public String selectedDish;
    public final List<ImageView> bonusMarkers = new ArrayList<>();
    public final List<ImageView> collectibleMarkers = new ArrayList<>();
    public final List<ImageView> dishMarkers = new ArrayList<>();
    public String pendingSelection;
    public boolean dataChanged;
    public List<Integer> cardPackSizes, cardPackPrices;

    // Boosters, store, ads and billing.
    public List<BigDecimal> boosterMultipliers;
    /**
     * boosterCounts is parallel to boosterMultipliers and to the buttons in boosterButtons.
     */
    public List<Integer> boosterCounts, boxPrices, instantCashPrices;
    public final List<TextView> boosterButtons = new ArrayList<>();
    /**
     * Only one booster runs at a time: while this is true, updateBoosterViews() disables every
     * booster button.
     */
    public boolean boosterActive;
    /**
     * One timer serves every booster; it is cancelled and started again whenever a new one begins.
     */
    public CountDownTimer boosterTimer;
    public List<String> adRewardTypes, productIds;
    public List<Long> productSupercash;
    public List<TextView> shopButtons;
    public BillingClient billingClient;
    public String epicManagerPrice;

    // Daily reward, tutorial, sound and state flags.
    public int dailyRewardDay;
    /**
     * onResume() clears it once the saved date is no longer today.
     */
    public boolean dailyRewardClaimed;
    /**
     * Today's date in ISO form (yyyy-MM-dd) from LocalDate.toString(), compared as text.
     */
    public String dailyRewardDate = "";
    public List<String> tutorialSteps;
    public List<View> tutorialTargets;
    /**
     * Indexes both tutorialSteps and tutorialTargets, so the two lists must keep the same length.
     */
    public int tutorialStep;
    public boolean tutorialCompleted;
    public View tutorialFocusView;
    public SoundPool soundPool;
    /**
     * soundOn gates every effect played through playClickSound() and playPopupSound(), and it is
     * saved with the game.
     */
    public boolean soundOn = true, soundLoaded;
    public int musicSoundId, musicStreamId, clickSoundId, popupSoundId;
    public float musicVolume;
    /**
     * paused is true between onPause() and onResume(); startCooking() reads it to hold rounds
     * back.
     */
    public boolean paused, overlayVisible;
    /**
     * The panel that closeOpenPanels() will close; null when none is open.
     */
    public View openPanel, measuredView;
    public AnimationDrawable iconAnimator;

    // Views.
    public RelativeLayout rootLayout, tutorialOverlay;
    public LinearLayout topBar, bottomBar, sideBar, stationList, tutorialPanel, travelPanel, detailContainer;
    public LinearLayout locationList, chefList, managerList, dishList;
    public RelativeLayout foodLayer;
    public View counterView, fadeOverlay, confettiAnchor, bonusConfettiAnchor;
    // A View, so that setAlpha(0) is the view's alpha and not an ImageView's image alpha.
    public View foodPileView;
    public ImageView waiterView, servingPoint, kitchenArrow, barArrow, conveyorArrow, happyArrow;
    public ImageView dailyRewardBadge, adOfferIcon, selectedCollectibleImage, tutorialHint, locationImage;
    public ImageView detailImage, instantCashIcon, dailyRewardImage, queueImage;
    public TextView cashText, supercashText, incomeText, foodReadyText, boosterIndicator, barmanLevelText;
    public TextView conveyorLevelText, barmanInfoText, barmanUpgradeButton, conveyorInfoText, conveyorUpgradeButton;
    public TextView kitchenInfoText, upgradeKitchenButton, soundToggleText, locationNameText, locationSubtitleText;
    public TextView locationProfitText, travelButton, detailTypeText, detailNameText, detailDescriptionText;
    public TextView detailBoostText, activateButton, epicManagerButton, starterPackButton, instantCashInfoText;
    public TextView instantCashBuyButton, adOfferText, watchAdButton, rewardText, dailyRewardDayText;
    public TextView dailyRewardText, dailyRewardButton, queueNameText, queueRarityText, queueOkButton;
    public TextView infoText, happyButton, messageText, tutorialText, tutorialContinueButton;
    public View barmanPanel, barmanPanelCard, conveyorPanel, conveyorPanelCard, kitchenPanelContainer, kitchenPanel;
    public View menuContainer, menuPanel, settingsContainer, settingsPanel, locationsPanel, locationsCard;
    public View selectionBackground, selectionDialog, storeBackground, storeDialog, instantCashPanel, instantCashCard;
    public View adOfferBackground, adOfferDialog, rewardPanel, dailyRewardPanel, queuePopup, infoPopup;
    public View messagePanel, overlayView, popupView;

    /**
     * The order of steps matters. The views must exist before fillGameData() adds slot rows and
     * booster buttons to them. The tables must exist before loadGame() overwrites their entries in
     * place. setListeners() reads prices that fillGameData() fills. Only then is the screen drawn
     * from the loaded state.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("stats", MODE_PRIVATE);
        findViews();
        fillGameData();
        // Overwrites the starting values only where a saved key exists.
        loadGame();
        setListeners();

        updateKitchens();
        updateBoosterCounts();
        updateBoosterViews();
        // Computes incomePerSecond from the loaded state; showIdleCash() below depends on it
        // having run.
        refreshUi();
        barmanLevelText.setText(getString(R.string.barmanLevelStr, barmanLevel));
        conveyorLevelText.setText(getString(R.string.conveyorbeltLevelStr, conveyorLevel));
        // Shows the saved manager's picture; an empty name means none was chosen.
        if (!currentManager.isEmpty()) {
            selectedCollectibleImage.setImageDrawable(managerImages.get(managerNames.indexOf(currentManager)));
        }

        // The billing connection reports back through BillingStateListener, which asks for the
        // shop's products once setup succeeds.
        billingClient = new BillingClient(this);
        billingClient.startConnection(new BillingStateListener(this));
        MobileAds.initialize(this, EmptyBillingListener.INSTANCE);
        // At most four sounds play at once; each load() returns an id that play() needs later.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        popupSoundId = soundPool.load(this, R.raw.popup, 1);
        // The music loads last: SoundLoadListener starts it on every completed load.
        musicSoundId = soundPool.load(this, R.raw.music, 1);

        // Posted so that these tasks run after the views are attached and laid out, when their
        // sizes and window positions can be read.
        waiterView.post(new StartAnimationRunnable(this));
        servingPoint.post(new ViewPositionRecorder(this));
        // Set before the post below, so that the field already names foodLayer when the posted
        // runnable runs.
        measuredView = foodLayer;
        foodLayer.post(new MeasureViewRunnable(this));
        // The overlay covers the screen at start, and DelayedStartTask is queued two seconds
        // later.
        overlayView.setVisibility(View.VISIBLE);
        overlayVisible = true;
        handler.postDelayed(new DelayedStartTask(this), 2000);
        // Runs after refreshUi(), so the idle reward uses the income of the loaded state.
        showIdleCash();
        // A returning player resumes at the saved tutorialStep.
        if (!tutorialCompleted) {
            showTutorialStep();
        }
    }

    private void findViews() {
        rootLayout = findViewById(R.id.rootLayout);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        sideBar = findViewById(R.id.sideBar);
        stationList = findViewById(R.id.stationList);
        foodLayer = findViewById(R.id.foodLayer);
        counterView = findViewById(R.id.counterView);
        fadeOverlay = findViewById(R.id.fadeOverlay);
        waiterView = findViewById(R.id.waiterView);
        // The waiter's background in the layout must be an AnimationDrawable, or this cast fails
        // at start.
        iconAnimator = (AnimationDrawable) waiterView.getBackground();
        servingPoint = findViewById(R.id.servingPoint);
        foodPileView = findViewById(R.id.foodPileView);
        foodReadyText = findViewById(R.id.foodReadyText);
        cashText = findViewById(R.id.cashText);
        supercashText = findViewById(R.id.supercashText);
        incomeText = findViewById(R.id.incomeText);
        boosterIndicator = findViewById(R.id.boosterIndicator);
        selectedCollectibleImage = findViewById(R.id.selectedCollectibleImage);
        dailyRewardBadge = findViewById(R.id.dailyRewardBadge);
        adOfferIcon = findViewById(R.id.adOfferIcon);
        kitchenArrow = findViewById(R.id.kitchenArrow);
        barArrow = findViewById(R.id.barArrow);
        conveyorArrow = findViewById(R.id.conveyorArrow);
        barmanLevelText = findViewById(R.id.barmanButton);
        conveyorLevelText = findViewById(R.id.conveyorButton);
        barmanPanel = findViewById(R.id.barmanPanel);
        barmanPanelCard = findViewById(R.id.barmanPanelCard);
        barmanInfoText = findViewById(R.id.barmanInfoText);
        barmanUpgradeButton = findViewById(R.id.barmanUpgradeButton);
        conveyorPanel = findViewById(R.id.conveyorPanel);
        conveyorPanelCard = findViewById(R.id.conveyorPanelCard);
        conveyorInfoText = findViewById(R.id.conveyorInfoText);
        conveyorUpgradeButton = findViewById(R.id.conveyorUpgradeButton);
        kitchenPanelContainer = findViewById(R.id.kitchenPanelContainer);
        kitchenPanel = findViewById(R.id.kitchenPanel);
        kitchenInfoText = findViewById(R.id.kitchenInfoText);
        upgradeKitchenButton = findViewById(R.id.upgradeKitchenButton);
        menuContainer = findViewById(R.id.menuContainer);
        menuPanel = findViewById(R.id.menuPanel);
        settingsContainer = findViewById(R.id.settingsContainer);
        settingsPanel = findViewById(R.id.settingsPanel);
        soundToggleText = findViewById(R.id.soundToggleText);
        locationsPanel = findViewById(R.id.locationsPanel);
        locationsCard = findViewById(R.id.locationsCard);
        locationList = findViewById(R.id.locationList);
        travelPanel = findViewById(R.id.travelPanel);
        locationImage = findViewById(R.id.locationImage);
        locationNameText = findViewById(R.id.locationNameText);
        locationSubtitleText = findViewById(R.id.locationSubtitleText);
        locationProfitText = findViewById(R.id.locationProfitText);
        travelButton = findViewById(R.id.travelButton);
        selectionBackground = findViewById(R.id.selectionBackground);
        selectionDialog = findViewById(R.id.selectionDialog);
        chefList = findViewById(R.id.chefList);
        managerList = findViewById(R.id.managerList);
        dishList = findViewById(R.id.dishList);
        detailContainer = findViewById(R.id.detailContainer);
        detailImage = findViewById(R.id.detailImage);
        detailTypeText = findViewById(R.id.detailTypeText);
        detailNameText = findViewById(R.id.detailNameText);
        detailDescriptionText = findViewById(R.id.detailDescriptionText);
        detailBoostText = findViewById(R.id.detailBoostText);
        activateButton = findViewById(R.id.activateButton);
        bonusConfettiAnchor = findViewById(R.id.bonusConfettiAnchor);
        storeBackground = findViewById(R.id.storeBackground);
        storeDialog = findViewById(R.id.storeDialog);
        // Three fixed shop buttons, one for each supercash product in productIds.
        shopButtons = Arrays.asList(findViewById(R.id.shopButton0), findViewById(R.id.shopButton1), findViewById(R.id.shopButton2));
        epicManagerButton = findViewById(R.id.epicManagerButton);
        starterPackButton = findViewById(R.id.starterPackButton);
        instantCashPanel = findViewById(R.id.instantCashPanel);
        instantCashCard = findViewById(R.id.instantCashCard);
        instantCashIcon = findViewById(R.id.instantCashIcon);
        instantCashInfoText = findViewById(R.id.instantCashInfoText);
        instantCashBuyButton = findViewById(R.id.instantCashBuyButton);
        adOfferBackground = findViewById(R.id.adOfferBackground);
        adOfferDialog = findViewById(R.id.adOfferDialog);
        adOfferText = findViewById(R.id.adOfferText);
        watchAdButton = findViewById(R.id.watchAdButton);
        rewardPanel = findViewById(R.id.rewardPanel);
        rewardText = findViewById(R.id.rewardText);
        dailyRewardPanel = findViewById(R.id.dailyRewardPanel);
        dailyRewardDayText = findViewById(R.id.dailyRewardDayText);
        dailyRewardImage = findViewById(R.id.dailyRewardImage);
        dailyRewardText = findViewById(R.id.dailyRewardText);
        dailyRewardButton = findViewById(R.id.dailyRewardButton);
        queuePopup = findViewById(R.id.queuePopup);
        queueImage = findViewById(R.id.queueImage);
        confettiAnchor = findViewById(R.id.confettiAnchor);
        queueNameText = findViewById(R.id.queueNameText);
        queueRarityText = findViewById(R.id.queueRarityText);
        queueOkButton = findViewById(R.id.queueOkButton);
        infoPopup = findViewById(R.id.infoPopup);
        infoText = findViewById(R.id.infoText);
        happyArrow = findViewById(R.id.happyArrow);
        happyButton = findViewById(R.id.happyButton);
        messagePanel = findViewById(R.id.messagePanel);
        messageText = findViewById(R.id.messageText);
        overlayView = findViewById(R.id.overlayView);
        popupView = findViewById(R.id.popupView);
        tutorialOverlay = findViewById(R.id.tutorialOverlay);
        tutorialPanel = findViewById(R.id.tutorialPanel);
        tutorialText = findViewById(R.id.tutorialText);
        tutorialContinueButton = findViewById(R.id.tutorialContinueButton);
        tutorialHint = findViewById(R.id.tutorialHint);
    }

    /**
     * Fills the game tables with their starting values and creates the views for each slot and
     * each booster; loadGame() later overwrites the saved entries in place.
     */
    private void fillGameData() {
        // Each entry is "Name,Subtitle"; showLocations() shows only the part before the comma.
        locations = Arrays.asList("Food Truck,Street food on wheels", "Diner,The neighbourhood's favourite",
                "Bistro,Fine dining in the city");
        currentLocation = locations.get(0);
        locationImages = drawables(R.drawable.location, R.drawable.location, R.drawable.location);
        // Location i multiplies every sale by locationProfits.get(i), so the third location earns
        // ten times the first for the same upgrades.
        locationProfits = decimals("1", "3", "10");
        // Slots used per location: the first uses 6 of the 10 rows, and updateKitchens() hides the
        // rest.
        locationStationCounts = Arrays.asList(6, 8, 9);
        locationLocked = Arrays.asList(false, true, true);
        locationCompleted = Arrays.asList(false, false, false);

        // The first slot is free. The size of this list sets the number of slot rows and of
        // entries in every kitchen list.
        stationCosts = decimals("0", "100", "600", "3000", "10000", "30000", "90000", "250000", "700000", "2000000");
        stationSupercashCosts = Arrays.asList(0L, 0L, 0L, 0L, 50L, 0L, 0L, 0L, 0L, 100L);
        int slots = stationCosts.size();
        // Wrapped in ArrayList because Collections.nCopies returns an immutable list, and
        // loadList() and the upgrades replace entries.
        kitchenLevels = new ArrayList<>(Collections.nCopies(slots, 1));
        kitchenCookTimes = new ArrayList<>(Collections.nCopies(slots, baseCookTime));
        kitchenServeTimes = new ArrayList<>(Collections.nCopies(slots, 2000));
        kitchenDishCounts = new ArrayList<>(Collections.nCopies(slots, baseChefCount));
        // One-based station numbers 1 to 10, from which updateKitchens() takes its subList.
        kitchenNumbers = new ArrayList<>();
        kitchenUpgradeCosts = new ArrayList<>();
        for (int i = 0; i < slots; i++) {
            kitchenNumbers.add(i + 1);
            // The first kitchen's upgrade costs 10 and each other one a tenth of its slot price,
            // rounded down; the slot priced 600, for example, costs 60 to upgrade.
            kitchenUpgradeCosts.add(i == 0 ? BigDecimal.TEN : stationCosts.get(i).divide(BigDecimal.TEN, RoundingMode.DOWN));
            // A placeholder, so that showStation() can set() the entry for its slot.
            kitchenLevelTexts.add(null);
            RelativeLayout slot = new RelativeLayout(this);
            // Each row is 60sdp high and as wide as the list; rows are created only here, and
            // later calls change only their contents.
            stationList.addView(slot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimen(R.dimen._60sdp)));
            stationSlots.add(slot);
        }

        rarities = Arrays.asList("Common", "Rare", "Epic", "Legendary");
        rarityBackgrounds = drawables(R.drawable.rarity_common, R.drawable.rarity_rare, R.drawable.rarity_epic, R.drawable.rarity_legendary);
        chefNames = Arrays.asList("Chef Amelie", "Chef Bruno", "Chef Chiara", "Chef Dmitri");
        chefDescriptions = Arrays.asList("Quick hands on the grill.", "Knows every sauce.", "Trained in three countries.", "A legend of the kitchen.");
        // The same list object as rarities, so item i of each group has rarity i: Common, Rare,
        // Epic, Legendary.
        chefRarities = rarities;
        chefImages = drawables(R.drawable.chef_a, R.drawable.chef_a, R.drawable.chef_a, R.drawable.chef_a);
        chefBoostTypes = Arrays.asList("Dishes Cooked", "Cash Profit", "Dishes Cooked", "Cash Profit");
        chefBoostAmounts = decimals("2", "1.5", "3", "2.5");
        chefUnlocked = Arrays.asList(false, false, false, false);
        managerNames = Arrays.asList("Manager Mia", "Manager Noah", "Manager Olga", "Manager Pablo");
        managerDescriptions = Arrays.asList("Keeps the kitchens busy.", "Counts every coin.", "Runs a tight ship.", "Never misses a sale.");
        managerRarities = rarities;
        managerImages = drawables(R.drawable.manager, R.drawable.manager, R.drawable.manager, R.drawable.manager);
        managerBoostTypes = Arrays.asList("Dishes Sold", "Cash Profit", "Dishes Sold", "Cash Profit");
        managerBoostAmounts = decimals("2", "1.5", "3", "3");
        managerUnlocked = Arrays.asList(false, false, false, false);
        dishNames = Arrays.asList("Burger", "Pizza", "Sushi", "Lobster");
        dishDescriptions = Arrays.asList("A classic.", "Straight from the oven.", "Fresh and light.", "The finest on the menu.");
        dishRarities = rarities;
        dishImages = drawables(R.drawable.dish, R.drawable.dish, R.drawable.dish, R.drawable.dish);
        dishBoosts = decimals("1", "1.5", "2", "3");
        // Only the first dish starts unlocked, and it is also the selected one.
        dishUnlocked = Arrays.asList(true, false, false, false);
        selectedDish = dishNames.get(0);
        cardPackSizes = Arrays.asList(3, 5);
        cardPackPrices = Arrays.asList(30, 100);

        // Each multiplier is paired by index with a count in boosterCounts and with a button made
        // below.
        boosterMultipliers = decimals("2", "3", "5", "10");
        boosterCounts = Arrays.asList(0, 0, 0, 0);
        boxPrices = Arrays.asList(20, 60);
        instantCashPrices = Arrays.asList(10, 50);
        adRewardTypes = Arrays.asList("Supercash", "Cash");
        // Paired by index with productSupercash: buying "supercash_medium" adds 550.
        productIds = Arrays.asList("supercash_small", "supercash_medium", "supercash_large");
        productSupercash = Arrays.asList(100L, 550L, 1200L);
        // Adds one 40sdp button per booster to the side bar, each listener holding its booster
        // index.
        for (int i = 0; i < boosterMultipliers.size(); i++) {
            TextView button = new TextView(this);
            button.setGravity(android.view.Gravity.CENTER);
            button.setOnClickListener(new ActivateBoosterListener(this, i));
            sideBar.addView(button, new LinearLayout.LayoutParams(getDimen(R.dimen._40sdp), getDimen(R.dimen._40sdp)));
            boosterButtons.add(button);
        }
        // Each booster lasts 120 s, with a tick every second for the countdown.
        boosterTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisLeft) {
                // Shows the multiplier and the whole seconds left, such as "x2 119s".
                boosterIndicator.setText("x" + boosterMultiplier + " " + millisLeft / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When the time runs out, the multiplier returns to 1, the booster buttons become
                // usable again and the income is recomputed.
                boosterActive = false;
                boosterMultiplier = BigDecimal.ONE;
                boosterIndicator.setVisibility(View.GONE);
                updateBoosterViews();
                refreshUi();
            }
        };

        // Entry i is shown at tutorialStep i; the last entry (index 10) marks the tutorial
        // completed as soon as it appears.
        tutorialSteps = Arrays.asList("Welcome to your restaurant! Let's see how it works.",
                "Chefs cook dishes in the kitchens down here.",
                "The conveyor carries the dishes up to the counter.",
                "The waiter sells them for cash.",
                "Build your first kitchen: tap Build.",
                "Tap the chef to start cooking.",
                "Upgrade a kitchen to cook faster and more.",
                "Upgrade the conveyor to carry dishes faster.",
                "Level up the restaurant manager to sell more at a time.",
                "Here is a booster to get you started!",
                "Tap a booster on the side to multiply your income for a while. Enjoy!");
        RelativeLayout first = stationSlots.get(0);
        // The view each step points at, parallel to tutorialSteps. The first slot serves steps 1
        // and 4 to 6, and step 9 has no target.
        tutorialTargets = Arrays.asList(cashText, first, counterView, waiterView, first, first, first,
                conveyorLevelText, barmanLevelText, null, sideBar);
    }

    /**
     * Attaches the click handlers to the layout's buttons; it must run after fillGameData(), whose
     * prices label the store buttons.
     */
    private void setListeners() {
        barmanLevelText.setOnClickListener(new OpenUpgradePanelClick(this));
        findViewById(R.id.barmanCloseButton).setOnClickListener(new HideCashPanelClick(this));
        conveyorLevelText.setOnClickListener(new OpenCookingPanelClick(this));
        findViewById(R.id.conveyorCloseButton).setOnClickListener(new ShowUpgradeClick(this));
        findViewById(R.id.kitchenCloseButton).setOnClickListener(new HidePanelListener(this));
        findViewById(R.id.menuButton).setOnClickListener(new ShowPanelListener(this));
        findViewById(R.id.menuCloseButton).setOnClickListener(new ClosePanelListener(this));
        findViewById(R.id.settingsButton).setOnClickListener(new ShowSettingsListener(this));
        findViewById(R.id.facebookButton).setOnClickListener(new FacebookLinkListener(this));
        findViewById(R.id.instagramButton).setOnClickListener(new InstagramLinkClick(this));
        findViewById(R.id.discordButton).setOnClickListener(new DiscordLinkClick(this));
        findViewById(R.id.rateButton).setOnClickListener(new RateAppListener(this));
        soundToggleText.setOnClickListener(new ToggleSoundListener(this));
        findViewById(R.id.settingsCloseButton).setOnClickListener(new ShowPanelClick(this));
        settingsContainer.setOnClickListener(new DismissClickListener(this));
        // The locations, collection and store panels are opened here directly, and each first
        // closes whatever panel is open.
        findViewById(R.id.locationsButton).setOnClickListener(v -> showLocations());
        findViewById(R.id.locationsCloseButton).setOnClickListener(v -> closeOpenPanels());
        findViewById(R.id.collectionButton).setOnClickListener(v -> showCollection());
        findViewById(R.id.selectionCloseButton).setOnClickListener(new ClearSelectionClick(this));
        findViewById(R.id.storeButton).setOnClickListener(v -> {
            closeOpenPanels();
            storeBackground.setVisibility(View.VISIBLE);
            animatePanel(storeDialog, 1, 1, null, false);
        });
        findViewById(R.id.storeCloseButton).setOnClickListener(new SlideToStorePanelClick(this));
        int[] boxes = {R.id.boxButton0, R.id.boxButton1};
        int[] cashPacks = {R.id.cashButton0, R.id.cashButton1};
        int[] cardPacks = {R.id.packButton0, R.id.packButton1};
        // Makes two of each store offer, labelled from the tables and given their index.
        for (int i = 0; i < 2; i++) {
            TextView box = findViewById(boxes[i]);
            box.setText(getString(R.string.boosterBoxStr, boxPrices.get(i)));
            box.setOnClickListener(new SupercashUpgradeClick(this, i));
            TextView instantCash = findViewById(cashPacks[i]);
            instantCash.setText(getString(R.string.instantCashStr, i == 0 ? 1 : 6));
            instantCash.setOnClickListener(new InstantCashClick(this, i));
            TextView pack = findViewById(cardPacks[i]);
            pack.setText(getString(R.string.cardPackStr, cardPackSizes.get(i), cardPackPrices.get(i)));
            pack.setOnClickListener(new BuyCardPackListener(this, i));
        }
        findViewById(R.id.doubleProfitsButton).setOnClickListener(new DoubleProfitsClick(this));
        findViewById(R.id.instantCashCloseButton).setOnClickListener(new SlideToPanelClick(this));
        adOfferIcon.setOnClickListener(new WatchAdClick(this));
        findViewById(R.id.adDeclineButton).setOnClickListener(new HideShopClick(this));
        findViewById(R.id.messageButton).setOnClickListener(new DismissDialogClick(this));
        dailyRewardBadge.setOnClickListener(new DailyRewardShowListener(this));
        // The hint follows its view whenever the screen is laid out again.
        rootLayout.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (tutorialHint.getVisibility() == View.VISIBLE) {
                handler.post(new RunUpdateTask(this));
            }
        });
    }

    /**
     * Saves on every pause, which also stamps lastSave for the idle cash of the next start.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        saveGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // paused is cleared first so that these rounds run now instead of being parked again. The
        // list is emptied afterwards so that no round runs twice.
        for (Runnable cycle : stoppedCycles) {
            cycle.run();
        }
        stoppedCycles.clear();
        // A claim made on an earlier day no longer counts, so the badge shows again.
        if (dailyRewardClaimed && !LocalDate.now().toString().equals(dailyRewardDate)) {
            dailyRewardClaimed = false;
        }
        dailyRewardBadge.setVisibility(dailyRewardClaimed ? View.GONE : View.VISIBLE);
    }

    // ---- The restaurant ----

    /** Lays out the current location's slots: the built stations, then the buy button in the next slot. */
    public void updateKitchens() {
        // The slot count of the current location, e.g. 6 for the first.
        int count = locationStationCounts.get(locations.indexOf(currentLocation));
        // A journey starts the new location with no stations built.
        if (travelling) {
            stationsBuilt = 0;
        }
        // Rebuilt on each call, because the count depends on the location.
        kitchenLocations = kitchenNumbers.subList(0, count);
        // Cleared here and refilled by showStation(), so it never holds a chef from a removed row.
        animatedViews.clear();
        // Every row is emptied, rows past the location's count are hidden, and the first
        // stationsBuilt rows are drawn again.
        for (int i = 0; i < stationSlots.size(); i++) {
            stationSlots.get(i).removeAllViews();
            stationSlots.get(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i < stationsBuilt) {
                showStation(stationSlots.get(i), i + 1);
            }
        }
        // Only the one slot after the built ones gets a buy button, so stations are bought in
        // order. Example: with 4 built and kitchen 4 below level 25, slot 5 asks for 50 supercash;
        // at level 25 or more it asks for its cash price of 10000.
        if (stationsBuilt < count) {
            // A fifth slot costs supercash unless the kitchen before it reached level 25.
            if ((stationsBuilt + 1) % 5 == 0 && kitchenLevels.get(stationsBuilt - 1) < 25) {
                showSupercashStationButton(stationSlots.get(stationsBuilt), stationsBuilt);
            } else {
                showBuyStationButton(stationSlots.get(stationsBuilt));
            }
        }
    }

    /** Draws station number (one-based) in its slot: the chef, the stove, the level and the upgrade button. */
    public void showStation(RelativeLayout slot, int number) {
        ImageView chef = new ImageView(this);
        chef.setBackground(loadDrawable(R.drawable.chef_cook));
        // The chef sits 90sdp from the row's start and the stove 152sdp, both centred vertically.
        slot.addView(chef, slotParams(getDimen(R.dimen._30sdp), getDimen(R.dimen._36sdp), getDimen(R.dimen._90sdp)));
        ImageView target = new ImageView(this);
        target.setImageDrawable(loadDrawable(R.drawable.stove));
        slot.addView(target, slotParams(getDimen(R.dimen._30sdp), getDimen(R.dimen._30sdp), getDimen(R.dimen._152sdp)));
        // The level text sits at the row's end; its button background is removed so that it reads
        // as a label.
        TextView level = slotButton(slot, getString(R.string.kitchenLevelStr, kitchenLevels.get(number - 1)), 0);
        level.setBackground(null);
        // Kept so that later level changes can update this text; number is one-based and the list
        // is zero-based.
        kitchenLevelTexts.set(number - 1, level);
        // The upgrade button sits 36sdp further in than the level text and opens the panel for
        // this station number.
        slotButton(slot, "Upgrade", getDimen(R.dimen._36sdp)).setOnClickListener(new OpenKitchenListener(this, number));
        // Registered so that refreshUi() can start this chef when a manager arrives.
        animatedViews.add(chef);
        // Posted so that ArrowRevealTask runs after the new chef and stove are laid out; it
        // receives the zero-based slot index.
        slot.post(new ArrowRevealTask(this, number - 1, chef, target, slot));
    }

    /**
     * The price is read at stationsBuilt, the slot being sold.
     */
    public void showBuyStationButton(RelativeLayout slot) {
        slotButton(slot, getString(R.string.buyStationStr, formatNumber(stationCosts.get(stationsBuilt))), 0)
                .setOnClickListener(new BuyStationListener(this));
    }

    /**
     * index is the zero-based slot, the same index stationSupercashCosts is read at.
     */
    public void showSupercashStationButton(RelativeLayout slot, int index) {
        slotButton(slot, getString(R.string.buyStationStr, stationSupercashCosts.get(index) + " supercash"), 0)
                .setOnClickListener(new PurchaseStationListener(this));
    }

    /**
     * Fixed-size parameters for a view centred vertically at the given start margin in a slot row.
     */
    private RelativeLayout.LayoutParams slotParams(int width, int height, int start) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginStart(start);
        return params;
    }

    /**
     * Adds a button 56sdp wide at the row's end, endMargin plus 4sdp in from the edge. It is
     * returned so that callers can set a listener or restyle it.
     */
    private TextView slotButton(RelativeLayout slot, String text, int endMargin) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(android.view.Gravity.CENTER);
        button.setTextColor(getColorCompat(R.color.black));
        setTextSizePx(button, getDimen(R.dimen._10sdp));
        button.setBackground(loadDrawable(R.drawable.happybutton));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getDimen(R.dimen._56sdp), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(endMargin + getDimen(R.dimen._4sdp));
        slot.addView(button, params);
        return button;
    }

    /**
     * Starts one round of a station: the chef cooks for the kitchen's cook time, then AnimateStepTask
     * walks the dish to the conveyor. A round due while the game is paused waits for onResume.
     */
    public void startCooking(ImageView chef, RelativeLayout row, int[] location) {
        // A chef removed from its row by updateKitchens() has no parent, so its pending round
        // stops here.
        if (chef.getParent() == null) {
            return; // the station was cleared by a journey
        }
        // Disabled while cooking, so the automatic click in refreshUi() skips a busy chef.
        chef.setEnabled(false);
        // Each round loads its own frames for cooking, walking away and walking back, all handed
        // to AnimateStepTask.
        AnimationDrawable cook = (AnimationDrawable) loadDrawable(R.drawable.chef_cook);
        AnimationDrawable walk = (AnimationDrawable) loadDrawable(R.drawable.chef_walk);
        AnimationDrawable back = (AnimationDrawable) loadDrawable(R.drawable.chef_return);
        chef.setBackground(cook);
        cook.start();
        AnimateStepTask step = new AnimateStepTask(this, chef, cook, walk, row, back, location);
        // The delay is the cook time of the row's slot, so row must be one of stationSlots. A
        // delay that ends during a pause parks the step rather than dropping it, and onResume()
        // runs it.
        handler.postDelayed(() -> {
            if (paused) {
                stoppedCycles.add(step);
            } else {
                step.run();
            }
        }, kitchenCookTimes.get(stationSlots.indexOf(row)));
    }

    /**
     * Unlocks only the location after the current one; at the last location nothing changes.
     */
    public void unlockNextLocation() {
        int next = locations.indexOf(currentLocation) + 1;
        if (next < locations.size()) {
            locationLocked.set(next, false);
        }
    }

    /** Recomputes the effective multipliers and the income, then shows the money and the hints. */
    public void refreshUi() {
        // Copies the selected boosts into the effective multipliers; the cash multiplier is the
        // product of the two cash boosts.
        profitMultiplier = dishesBonus;
        capacityMultiplier = dishesSoldBoost;
        valueMultiplier = dishValueBoost;
        cashMultiplier = cashBonus.multiply(secondaryBoost);
        extraMultiplier = boosterMultiplier;
        boolean managed = !currentManager.isEmpty();
        // Acts only on the change from no manager to a manager: each enabled chef, meaning one
        // that is not cooking, is clicked once.
        if (managed && !hasManager) {
            // A new manager starts every idle chef at once.
            for (View chef : animatedViews) {
                if (chef.isEnabled()) {
                    chef.performClick();
                }
            }
        }
        hasManager = managed;
        // The money of one full trip is capacity × value × every multiplier × location profit;
        // with the starting values that is 5 × 10 × 1 × … × 1 = 50.
        BigDecimal perTrip = waiterCapacity.multiply(capacityMultiplier).multiply(foodValue).multiply(valueMultiplier)
                .multiply(cashMultiplier).multiply(extraMultiplier).multiply(locationProfits.get(locations.indexOf(currentLocation)));
        // Per second = perTrip × 1000 ÷ (2 × waiterDuration + prepTime), kept to two decimals and
        // rounded down; the starting values give 50 × 1000 ÷ 15000 = 3.33.
        incomePerSecond = perTrip.multiply(THOUSAND).divide(BigDecimal.valueOf(2 * waiterDuration + prepTime), 2, RoundingMode.DOWN);
        cashText.setText(formatNumber(cash));
        supercashText.setText(String.valueOf(supercash));
        incomeText.setText(getString(R.string.incomeStr, formatNumber(incomePerSecond)));
        foodReadyText.setText(getString(R.string.foodReadyStr, formatNumber(foodReady)));
        // Each refresh also decides again which upgrade arrows are shown.
        updateUpgradeButtons();
    }

    /** Shows each upgrade's hint arrow while that upgrade is affordable. */
    public void updateUpgradeButtons() {
        boolean kitchen = false;
        // The kitchen arrow shows if any built kitchen below the level cap is affordable at its
        // scaled cost.
        for (int i = 0; i < stationsBuilt; i++) {
            kitchen |= kitchenLevels.get(i) < maxKitchenLevel && cash.compareTo(kitchenUpgradeCosts.get(i).multiply(costMultiplier)) >= 0;
        }
        showArrow(kitchenArrow, kitchen);
        // The barman arrow needs a level below 200 and cash at least equal to the scaled cost.
        showArrow(barArrow, barmanLevel < maxBarmanLevel && cash.compareTo(barmanCost.multiply(costMultiplier)) >= 0);
        // The conveyor cost is compared without costMultiplier, as updateConveyorPanel() also
        // shows it.
        showArrow(conveyorArrow, conveyorLevel < maxConveyorLevel && cash.compareTo(conveyorUpgradeCost) >= 0);
    }

    /**
     * Hiding goes through resetView(), which also stops any animation on the arrow.
     */
    private void showArrow(View arrow, boolean show) {
        if (show) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            resetView(arrow);
        }
    }

    public void resetView(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    // ---- Upgrade panels ----

    public void updateBarmanPanel() {
        // The cost shown here is scaled by costMultiplier, matching the arrow check.
        barmanInfoText.setText(getString(R.string.barmanInfoStr, barmanLevel, maxBarmanLevel,
                formatNumber(barmanCost.multiply(costMultiplier)), formatNumber(waiterCapacity), formatNumber(foodValue),
                waiterDuration, prepTime));
    }

    public void updateConveyorPanel() {
        conveyorInfoText.setText(getString(R.string.conveyorInfoStr, conveyorLevel, maxConveyorLevel,
                formatNumber(conveyorUpgradeCost), conveyorDuration));
    }

    public void updateKitchenPanel(int index) {
        // index is zero-based, and the panel shows it one-based.
        kitchenInfoText.setText(getString(R.string.kitchenInfoStr, index + 1, kitchenLevels.get(index), maxKitchenLevel,
                formatNumber(kitchenUpgradeCosts.get(index).multiply(costMultiplier)), kitchenCookTimes.get(index),
                kitchenServeTimes.get(index), kitchenDishCounts.get(index)));
    }

    /** Shows the card and scales it to (scaleX, scaleY); at the end HideViewTask hides the container. */
    public void animatePanel(View card, float scaleX, float scaleY, View container, boolean hide) {
        // The card is made visible first so that the scale animation is seen; at the end
        // HideViewTask receives the container and the hide flag.
        card.setVisibility(View.VISIBLE);
        // The animation lasts 200 ms.
        Helpers.prepare(card.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200))
                .withEndAction(new HideViewTask(this, container, hide)).start();
    }

    /**
     * Does nothing when no panel is recorded as open.
     */
    public void closeOpenPanels() {
        if (openPanel != null) {
            new HidePanelRunnable(this).run();
        }
    }

    /** After any panel closes the bars can be used again, unless the tutorial still holds them. */
    public void onPanelClosed() {
        // While the tutorial runs, the bars stay disabled so that the player follows its steps.
        if (tutorialCompleted) {
            enableViews(topBar);
            enableViews(bottomBar);
            enableViews(sideBar);
        }
    }

    /** Enables the view and all inside it; the booster buttons still follow their counts. */
    public void enableViews(View view) {
        setEnabledAll(view, true);
        // setEnabledAll() just enabled every booster button in the side bar, so the booster rules
        // are applied again afterwards.
        updateBoosterViews();
    }

    public void disableViews(View view) {
        setEnabledAll(view, false);
    }

    /**
     * Walks the whole view tree depth first, setting each parent before its children.
     */
    private void setEnabledAll(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabledAll(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /**
     * Shows the text in the message panel and plays the popup sound.
     */
    public void showMessage(String message) {
        messageText.setText(message);
        messagePanel.setVisibility(View.VISIBLE);
        playPopupSound();
    }

    // ---- Locations and the collection ----

    private void showLocations() {
        closeOpenPanels();
        locationsPanel.setVisibility(View.VISIBLE);
        // Recorded so that closeOpenPanels() can close it later.
        openPanel = locationsPanel;
        travelPanel.setVisibility(View.GONE);
        locationList.removeAllViews();
        for (int i = 0; i < locations.size(); i++) {
            TextView entry = new TextView(this);
            // The name is the part before the first comma.
            String name = locations.get(i).split(",")[0];
            // Locked wins over current: a location is labelled "(locked)", then "(here)", then
            // plain, in that order.
            entry.setText(locationLocked.get(i) ? name + " (locked)" : locations.get(i).equals(currentLocation) ? name + " (here)" : name);
            entry.setTextColor(getColorCompat(R.color.black));
            entry.setGravity(android.view.Gravity.CENTER);
            entry.setBackground(loadDrawable(locationLocked.get(i) ? R.drawable.disabledbutton : R.drawable.happybutton));
            // Locked entries get a click handler too, with their index.
            entry.setOnClickListener(new PrestigeOptionClick(this, i));
            locationList.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimen(R.dimen._30sdp)));
        }
        animatePanel(locationsCard, 1, 1, null, false);
    }

    private void showCollection() {
        closeOpenPanels();
        selectionBackground.setVisibility(View.VISIBLE);
        detailContainer.setVisibility(View.GONE);
        // The three lists are rebuilt on every opening, so the markers always show the current
        // chef, manager and dish.
        addCollectionItems(chefList, chefImages, chefRarities, chefUnlocked, chefNames, currentChef, bonusMarkers, i -> new ChefSelectClick(this, i));
        addCollectionItems(managerList, managerImages, managerRarities, managerUnlocked, managerNames, currentManager, collectibleMarkers, i -> new ManagerSelectClick(this, i));
        addCollectionItems(dishList, dishImages, dishRarities, dishUnlocked, dishNames, selectedDish, dishMarkers, i -> new ShowDishDetailListener(this, i));
        animatePanel(selectionDialog, 1, 1, null, false);
    }

    /**
     * Rebuilds one list of the collection; all the list arguments are parallel and indexed by
     * item.
     */
    private void addCollectionItems(LinearLayout list, List<Drawable> images, List<String> itemRarities, List<Boolean> unlocked,
                                    List<String> names, String active, List<ImageView> markers, IntFunction<View.OnClickListener> listener) {
        list.removeAllViews();
        // Markers are refilled in item order, so marker i belongs to names.get(i).
        markers.clear();
        for (int i = 0; i < names.size(); i++) {
            FrameLayout item = new FrameLayout(this);
            ImageView image = new ImageView(this);
            image.setImageDrawable(images.get(i));
            // The item's rarity name picks its background through its index in rarities.
            image.setBackground(rarityBackgrounds.get(rarities.indexOf(itemRarities.get(i))));
            image.setAlpha(unlocked.get(i) ? 1f : 0.4f); // locked items are dimmed
            item.addView(image, new FrameLayout.LayoutParams(getDimen(R.dimen._40sdp), getDimen(R.dimen._40sdp)));
            ImageView marker = new ImageView(this);
            marker.setImageDrawable(loadDrawable(R.drawable.marker));
            marker.setVisibility(names.get(i).equals(active) ? View.VISIBLE : View.GONE);
            item.addView(marker, new FrameLayout.LayoutParams(getDimen(R.dimen._10sdp), getDimen(R.dimen._10sdp)));
            markers.add(marker);
            // Each item gets a new listener made from its index.
            item.setOnClickListener(listener.apply(i));
            list.addView(item);
        }
    }

    /** Draws size cards; a better pack (a higher pack number) draws rarer ones. */
    public void openCardPack(int size, int pack, ArrayList<String> cards) {
        // Chefs, then managers, then dishes go into one list, with their rarities in the same
        // order below.
        List<String> names = new ArrayList<>(chefNames);
        names.addAll(managerNames);
        names.addAll(dishNames);
        List<String> cardRarities = new ArrayList<>(chefRarities);
        cardRarities.addAll(managerRarities);
        cardRarities.addAll(dishRarities);
        for (int i = 0; i < size; i++) {
            // roll is 0 to 99 plus 25 per pack number. Pack 0 gives Common 60%, Rare 25%, Epic 12%
            // and Legendary 3%; pack 1 shifts the range to 25–124 and gives 35%, 25%, 12% and 28%.
            int roll = randomInt(0, 100) + pack * 25;
            // The thresholds 60, 85 and 97 split roll into the four rarities.
            String rarity = rarities.get(roll < 60 ? 0 : roll < 85 ? 1 : roll < 97 ? 2 : 3);
            List<String> drawn = new ArrayList<>();
            for (int c = 0; c < names.size(); c++) {
                if (cardRarities.get(c).equals(rarity)) {
                    drawn.add(names.get(c));
                }
            }
            // One name of that rarity, chosen uniformly. Every rarity has one chef, one manager
            // and one dish, so drawn is never empty, and the same card can be drawn twice.
            cards.add(drawn.get(randomInt(0, drawn.size())));
        }
        // cards may already hold entries from the caller, and all of them are unlocked and shown.
        unlockCollectibles(cards);
    }

    /** Unlocks each named chef, manager or dish, then reveals them one by one. */
    public void unlockCollectibles(ArrayList<String> names) {
        // A duplicate card only sets the same flag again.
        for (String name : names) {
            if (chefNames.contains(name)) {
                chefUnlocked.set(chefNames.indexOf(name), true);
            } else if (managerNames.contains(name)) {
                managerUnlocked.set(managerNames.indexOf(name), true);
            } else {
                dishUnlocked.set(dishNames.indexOf(name), true);
            }
        }
        // Saved before the reveal starts, so the unlocks are kept even if the app is left during
        // it.
        saveGame();
        showQueueItem(names);
    }

    public void showQueueItem(List list) {
        // Shows the first name, so the list must not be empty; ShowQueueTask receives the whole
        // list a second later.
        String name = (String) list.get(0);
        int chef = chefNames.indexOf(name);
        int manager = managerNames.indexOf(name);
        int dish = dishNames.indexOf(name);
        // The name is looked up as a chef, then a manager, then a dish, and the same order picks
        // the rarity.
        Drawable image = chef >= 0 ? chefImages.get(chef) : manager >= 0 ? managerImages.get(manager) : dishImages.get(dish);
        String rarity = chef >= 0 ? chefRarities.get(chef) : manager >= 0 ? managerRarities.get(manager) : dishRarities.get(dish);
        queueImage.setImageDrawable(image);
        queueImage.setBackground(rarityBackgrounds.get(rarities.indexOf(rarity)));
        queueNameText.setText(name);
        queueRarityText.setText(rarity);
        // The OK button looks disabled while the card is revealed.
        queueOkButton.setBackground(loadDrawable(R.drawable.disabledbutton));
        queueOkButton.setTextColor(getColorCompat(R.color.greyText));
        queuePopup.setVisibility(View.VISIBLE);
        // Disabled after it is made visible, so no button in it reacts before the queued task
        // runs.
        disableViews(queuePopup);
        playPopupSound();
        queuePopup.post(new ConfettiBurstTask(this));
        handler.postDelayed(new ShowQueueTask(this, list), 1000);
    }

    /** Keeps the claimed day and today's date; onResume shows the badge again on a later day. */
    public void updateDailyReward() {
        // Stores today's ISO date, which onResume() compares with the current day.
        dailyRewardDate = LocalDate.now().toString();
        saveGame();
    }

    // ---- Boosters, ads and billing ----

    public void updateBoosterCounts() {
        // Labels read "x", the multiplier, a new line, then the count, e.g. "x2\n0".
        for (int i = 0; i < boosterButtons.size(); i++) {
            boosterButtons.get(i).setText("x" + boosterMultipliers.get(i) + "\n" + boosterCounts.get(i));
        }
        updateBoosterViews();
    }

    /** A booster can be used while none runs and while its count is above zero. */
    public void updateBoosterViews() {
        for (int i = 0; i < boosterButtons.size(); i++) {
            // Example: a count of 3 while another booster runs still gives a disabled button with
            // the disabled background.
            boolean usable = !boosterActive && boosterCounts.get(i) > 0;
            boosterButtons.get(i).setEnabled(usable);
            boosterButtons.get(i).setBackground(loadDrawable(usable ? R.drawable.happybutton : R.drawable.disabledbutton));
        }
    }

    public void showBoostReward(BigDecimal multiplier) {
        infoText.setText(getString(R.string.boosterRewardStr, multiplier));
        happyButton.setBackground(loadDrawable(R.drawable.disabledbutton));
        happyButton.setTextColor(getColorCompat(R.color.greyText));
        // The button has no handler and looks disabled until HappyButtonSetup runs a second later.
        happyButton.setOnClickListener(null);
        happyArrow.setVisibility(View.VISIBLE);
        infoPopup.setVisibility(View.VISIBLE);
        playPopupSound();
        handler.postDelayed(new HappyButtonSetup(this), 1000);
    }

    /** Shows a rewarded ad and grants its reward once the ad reports it earned. */
    public void startRewardedAd(String type, BigDecimal amount) {
        // The reward is granted only in the callback passed to show(), after the ad has been
        // shown.
        RewardedAd.load(this, getString(R.string.rewardedAdUnit), ad -> ad.show(this, () -> {
            if (type.equals("Supercash")) {
                // longValue() drops any fraction of amount.
                supercash += amount.longValue();
            } else if (type.equals("Double Profits")) {
                // Cancelled before starting, so any running countdown starts over at 120 s, now
                // with a multiplier of 2.
                boosterTimer.cancel();
                boosterActive = true;
                boosterMultiplier = new BigDecimal("2");
                boosterTimer.start();
                boosterIndicator.setVisibility(View.VISIBLE);
                updateBoosterViews();
            } else {
                // Every other type, "Cash" included, adds amount to cash.
                cash = cash.add(amount);
                // An idle-cash reward also closes the reward panel and frees the bars.
                if (type.equals("Idle Cash")) {
                    rewardPanel.setVisibility(View.GONE);
                    onPanelClosed();
                }
            }
            // Runs for every type, so the new totals and income are shown.
            refreshUi();
        }));
    }

    /**
     * Offers the cash earned while away, using the income of the loaded state.
     */
    private void showIdleCash() {
        // 0 when the game was never saved, so a first start offers nothing.
        long lastSave = prefs.getLong("lastSave", 0);
        if (lastSave > 0) {
            // Whole seconds since the last save, times the income: 3.33 per second over one hour
            // (3600 s) gives 11988.
            BigDecimal earned = incomePerSecond.multiply(BigDecimal.valueOf((System.currentTimeMillis() - lastSave) / 1000));
            // Nothing is offered when the income or the elapsed time is zero.
            if (earned.signum() > 0) {
                rewardText.setText(getString(R.string.idleCashStr, formatNumber(earned)));
                // Both handlers receive the same computed amount.
                findViewById(R.id.rewardCollectButton).setOnClickListener(new AddAmountClickListener(this, earned));
                findViewById(R.id.rewardDoubleButton).setOnClickListener(new DoubleIdleCashClick(this, earned));
                rewardPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Purchases are handled only when the result code is OK and a list came with it; other results
     * are ignored.
     */
    @Override
    public void onPurchasesUpdated(ConsumeResult result, List<Purchase> purchases) {
        if (result.responseCode == BillingClient.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /** Grants what was bought, then consumes the purchase so that it can be bought again. */
    public void handlePurchase(Purchase purchase) {
        String sku = purchase.getSku();
        // A supercash pack: the sku's index in productIds picks the amount in productSupercash.
        if (productIds.contains(sku)) {
            supercash += productSupercash.get(productIds.indexOf(sku));
        } else if (sku.equals(getString(R.string.pid_epic_manager))) {
            // The epic manager purchase unlocks managerNames entry 2, the manager of rarity Epic,
            // and reveals it.
            unlockCollectibles(new ArrayList<>(Collections.singletonList(managerNames.get(2))));
        } else if (sku.equals(getString(R.string.pid_starter_pack))) {
            // The starter pack adds 250 supercash and draws a 5-card pack with pack number 1.
            supercash += 250;
            openCardPack(cardPackSizes.get(1), 1, new ArrayList<>());
        }
        // Every purchase is consumed after its grant, whatever its sku.
        billingClient.consumeAsync(purchase.getPurchaseToken(), new PurchaseConsumedHandler(this)::onConsumeResponse);
        refreshUi();
    }

    /**
     * Starts the purchase flow for one product on the activity's billing client.
     */
    public static void launchPurchase(MainActivity activity, SkuDetails details) {
        activity.billingClient.launchBillingFlow(activity, details);
    }

    /** Once billing is set up, asks for the shop's products and hands them to BillingSetupHandler. */
    public static class BillingStateListener implements BillingClient.BillingClientStateListener {
        public final MainActivity activity;

        public BillingStateListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBillingSetupFinished(ConsumeResult result) {
            if (result.responseCode == BillingClient.OK) {
                // The products to query: the three supercash packs, then the epic manager and the
                // starter pack.
                List<String> skus = new ArrayList<>(activity.productIds);
                skus.add(activity.getString(R.string.pid_epic_manager));
                skus.add(activity.getString(R.string.pid_starter_pack));
                // The details go to BillingSetupHandler; nothing is queried when setup fails.
                activity.billingClient.querySkuDetailsAsync(skus, new BillingSetupHandler(this)::handleSkuDetails);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    // ---- Tutorial and sound ----

    /** Shows the current tutorial step; nothing once the tutorial is completed. */
    public void showTutorialStep() {
        // A completed tutorial shows nothing.
        if (tutorialCompleted) {
            return;
        }
        tutorialOverlay.setVisibility(View.VISIBLE);
        // Only the top and bottom bars are disabled; onPanelClosed() enables them again once the
        // tutorial is completed.
        disableViews(topBar);
        disableViews(bottomBar);
        tutorialText.setText(tutorialSteps.get(tutorialStep));
        // May be null, as at step 9, which has no target.
        tutorialFocusView = tutorialTargets.get(tutorialStep);
        // Steps 4, 5 and 9 wait for the player's action instead of the continue button.
        boolean waits = tutorialStep == 4 || tutorialStep == 5 || tutorialStep == 9;
        tutorialContinueButton.setVisibility(waits ? View.GONE : View.VISIBLE);
        // Reaching the last step completes the tutorial at once and saves, before the player
        // dismisses it.
        if (tutorialStep == tutorialSteps.size() - 1) {
            tutorialCompleted = true;
            saveGame();
        }
        // Posted so that the task runs after the new text and buttons are laid out.
        handler.post(new ShowCookingButtonTask(this));
    }

    /** Puts the tutorial hint just below the view. */
    public void pointTo(View view) {
        // Both positions are taken in window coordinates and made relative to the tutorial overlay
        // that holds the hint.
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        tutorialOverlay.getLocationInWindow(base);
        // Centred under the view: a view at x 200 with width 100 and a 40 px hint, over an overlay
        // at x 0, puts the hint at 200 + 30 = 230.
        tutorialHint.setX(at[0] - base[0] + (view.getWidth() - tutorialHint.getWidth()) / 2f);
        // The top of the hint meets the bottom edge of the view.
        tutorialHint.setY(at[1] - base[1] + view.getHeight());
        tutorialHint.setVisibility(View.VISIBLE);
    }

    public void playClickSound() {
        if (soundOn) {
            // Full volume on both sides, priority 0, no repeat and normal rate.
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        }
    }

    public void playPopupSound() {
        if (soundOn) {
            soundPool.play(popupSoundId, 1, 1, 0, 0, 1);
        }
    }

    // ---- Saving ----

    /** Writes everything that the player changes, with the time, to the "stats" preferences. */
    public void saveGame() {
        SharedPreferences.Editor editor = prefs.edit();
        // BigDecimals are stored as plain strings so that decimal() can parse them back; lastSave
        // records the time for showIdleCash().
        editor.putString("cash", cash.toPlainString()).putLong("supercash", supercash)
                .putString("foodReady", foodReady.toPlainString()).putString("foodValue", foodValue.toPlainString())
                .putString("waiterCapacity", waiterCapacity.toPlainString()).putLong("waiterDuration", waiterDuration)
                .putLong("prepTime", prepTime).putLong("conveyorDuration", conveyorDuration)
                .putInt("barmanLevel", barmanLevel).putString("barmanCost", barmanCost.toPlainString())
                .putInt("conveyorLevel", conveyorLevel).putString("conveyorUpgradeCost", conveyorUpgradeCost.toPlainString())
                .putInt("stationsBuilt", stationsBuilt).putString("currentLocation", currentLocation)
                .putString("currentChef", currentChef).putString("currentManager", currentManager)
                .putString("selectedDish", selectedDish).putInt("dishesBonus", dishesBonus)
                .putString("cashBonus", cashBonus.toPlainString()).putString("dishesSoldBoost", dishesSoldBoost.toPlainString())
                .putString("secondaryBoost", secondaryBoost.toPlainString()).putString("dishValueBoost", dishValueBoost.toPlainString())
                .putInt("dailyRewardDay", dailyRewardDay).putBoolean("dailyRewardClaimed", dailyRewardClaimed)
                .putString("dailyRewardDate", dailyRewardDate).putBoolean("tutorialCompleted", tutorialCompleted)
                .putInt("tutorialStep", tutorialStep).putBoolean("soundOn", soundOn)
                .putLong("lastSave", System.currentTimeMillis());
        // Each list is saved under the key at the same index in LIST_KEYS, so both must keep the
        // same order.
        List<List<?>> lists = Arrays.asList(kitchenLevels, kitchenCookTimes, kitchenServeTimes, kitchenDishCounts,
                kitchenUpgradeCosts, locationLocked, locationCompleted, chefUnlocked, managerUnlocked, dishUnlocked, boosterCounts);
        for (int i = 0; i < lists.size(); i++) {
            // Entries are joined with commas in their toString() form.
            editor.putString(LIST_KEYS[i], TextUtils.join(",", lists.get(i)));
        }
        // apply() writes in the background, while the in-memory preferences change at once.
        editor.apply();
    }

    /**
     * Key names in the order of the lists in saveGame(); loadGame() reads them back by name.
     */
    private static final String[] LIST_KEYS = {"kitchenLevels", "kitchenCookTimes", "kitchenServeTimes", "kitchenDishCounts",
            "kitchenUpgradeCosts", "locationLocked", "locationCompleted", "chefUnlocked", "managerUnlocked", "dishUnlocked", "boosterCounts"};

    /**
     * Each read falls back to the current field value, so a missing key keeps its starting value.
     * It must run after fillGameData() has created the lists.
     */
    private void loadGame() {
        cash = decimal("cash", cash);
        supercash = prefs.getLong("supercash", supercash);
        foodReady = decimal("foodReady", foodReady);
        foodValue = decimal("foodValue", foodValue);
        waiterCapacity = decimal("waiterCapacity", waiterCapacity);
        waiterDuration = prefs.getLong("waiterDuration", waiterDuration);
        prepTime = prefs.getLong("prepTime", prepTime);
        conveyorDuration = prefs.getLong("conveyorDuration", conveyorDuration);
        barmanLevel = prefs.getInt("barmanLevel", barmanLevel);
        barmanCost = decimal("barmanCost", barmanCost);
        conveyorLevel = prefs.getInt("conveyorLevel", conveyorLevel);
        conveyorUpgradeCost = decimal("conveyorUpgradeCost", conveyorUpgradeCost);
        stationsBuilt = prefs.getInt("stationsBuilt", stationsBuilt);
        currentLocation = prefs.getString("currentLocation", currentLocation);
        currentChef = prefs.getString("currentChef", currentChef);
        currentManager = prefs.getString("currentManager", currentManager);
        selectedDish = prefs.getString("selectedDish", selectedDish);
        dishesBonus = prefs.getInt("dishesBonus", dishesBonus);
        cashBonus = decimal("cashBonus", cashBonus);
        dishesSoldBoost = decimal("dishesSoldBoost", dishesSoldBoost);
        secondaryBoost = decimal("secondaryBoost", secondaryBoost);
        dishValueBoost = decimal("dishValueBoost", dishValueBoost);
        dailyRewardDay = prefs.getInt("dailyRewardDay", dailyRewardDay);
        dailyRewardClaimed = prefs.getBoolean("dailyRewardClaimed", dailyRewardClaimed);
        dailyRewardDate = prefs.getString("dailyRewardDate", dailyRewardDate);
        tutorialCompleted = prefs.getBoolean("tutorialCompleted", tutorialCompleted);
        tutorialStep = prefs.getInt("tutorialStep", tutorialStep);
        soundOn = prefs.getBoolean("soundOn", soundOn);
        // Lists are updated in place, which keeps their sizes and every reference to them.
        loadList("kitchenLevels", kitchenLevels, Integer::valueOf);
        loadList("kitchenCookTimes", kitchenCookTimes, Integer::valueOf);
        loadList("kitchenServeTimes", kitchenServeTimes, Integer::valueOf);
        loadList("kitchenDishCounts", kitchenDishCounts, Integer::valueOf);
        loadList("kitchenUpgradeCosts", kitchenUpgradeCosts, BigDecimal::new);
        loadList("locationLocked", locationLocked, Boolean::valueOf);
        loadList("locationCompleted", locationCompleted, Boolean::valueOf);
        loadList("chefUnlocked", chefUnlocked, Boolean::valueOf);
        loadList("managerUnlocked", managerUnlocked, Boolean::valueOf);
        loadList("dishUnlocked", dishUnlocked, Boolean::valueOf);
        loadList("boosterCounts", boosterCounts, Integer::valueOf);
    }

    /**
     * The fallback is passed as a plain string, so a missing key parses back to the same value.
     */
    private BigDecimal decimal(String key, BigDecimal fallback) {
        return new BigDecimal(prefs.getString(key, fallback.toPlainString()));
    }

    /**
     * Replaces entries from index 0 onwards with the saved values. Entries past the saved count
     * keep their values, and a missing key leaves the list unchanged.
     */
    private <T> void loadList(String key, List<T> list, Function<String, T> parse) {
        String saved = prefs.getString(key, null);
        if (saved != null) {
            // The comma is the separator written by saveGame(), so no saved value may contain one.
            String[] values = saved.split(",");
            for (int i = 0; i < values.length; i++) {
                list.set(i, parse.apply(values[i]));
            }
        }
    }

    // ---- Helpers ----

    /** Writes a number with at most two decimals and a K, M, B or T for each thousand. */
    public String formatNumber(BigDecimal value) {
        // Example: 1234567 becomes 1234.567, then 1.234567 with "M", and prints as "1.23M".
        String[] units = {"", "K", "M", "B", "T"};
        int unit = 0;
        // Stops at "T", so larger values are not divided further; 10^18 prints as "1000000T".
        while (value.abs().compareTo(THOUSAND) >= 0 && unit < units.length - 1) {
            // Division by 1000 always ends in decimal, so this exact divide() cannot fail.
            value = value.divide(THOUSAND);
            unit++;
        }
        // decimalFormat keeps at most two decimals and drops trailing zeros.
        return decimalFormat.format(value) + units[unit];
    }

    /**
     * Converts a dimension resource to whole pixels.
     */
    public int getDimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public Drawable loadDrawable(int id) {
        return getResources().getDrawable(id, getTheme());
    }

    /**
     * Loads each resource, in order, into a new list.
     */
    private List<Drawable> drawables(int... ids) {
        List<Drawable> list = new ArrayList<>();
        for (int id : ids) {
            list.add(loadDrawable(id));
        }
        return list;
    }

    /**
     * Parses each string exactly, so "1.15" stays 1.15 and not a binary approximation.
     */
    private static List<BigDecimal> decimals(String... values) {
        List<BigDecimal> list = new ArrayList<>();
        for (String value : values) {
            list.add(new BigDecimal(value));
        }
        return list;
    }

    public int getColorCompat(int id) {
        return getResources().getColor(id, getTheme());
    }

    public void setTextSizePx(TextView view, int px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /** A whole number from min up to, but not including, max. */
    public int randomInt(int min, int max) {
        // max must be greater than min, since nextInt needs a positive bound; randomInt(0, 100)
        // gives 0 to 99.
        return random.nextInt(max - min) + min;
    }

    /** A whole number from min to max, both included. */
    public BigInteger randomBigInteger(BigInteger min, BigInteger max) {
        // range counts the values from min to max; for 10 to 15 it is 6.
        BigInteger range = max.subtract(min).add(BigInteger.ONE);
        BigInteger drawn;
        do {
            // Draws uniformly from 0 to 2^bitLength − 1 and tries again when the draw is outside
            // the range. For a range of 6 it draws 0–7 and redraws 6 and 7, which keeps every
            // value equally likely.
            drawn = new BigInteger(range.bitLength(), random);
        } while (drawn.compareTo(range) >= 0);
        // Shifts the draw back into min to max.
        return min.add(drawn);
    }
}
