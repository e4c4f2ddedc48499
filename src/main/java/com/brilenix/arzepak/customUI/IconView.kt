/*
 * Shows a single icon glyph from a bundled icon font inside a text view. On inflation the view
 * reads an integer offset from its XML attributes, switches its typeface to the font in assets,
 * centres its content and sets its text to the one character at that offset above U+E800. The
 * nested Icon enum maps names to those offsets, with alias entries reusing another entry's offset.
 * The two setIcon overloads let code swap the glyph later, either by enum value or by a hyphenated
 * name string.
 */
package com.brilenix.arzepak.customUI

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.brilenix.arzepak.R

/**
 * Only a constructor taking an AttributeSet is declared, which is the form used when the view is
 * inflated from layout XML; any exception during setup is logged rather than thrown.
 */
class IconView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    /**
     * Raw glyph offset read from XML in initView. Both setIcon overloads change only the text, so
     * after a later setIcon call this still holds the value read at inflation.
     */
    var icon : Int = Icon.DEFAULT.icon

    init {
        try {
            // Styled attributes are obtained, handed to initView and then recycled, in that order;
            // if initView throws, recycle is skipped and the catch only logs the message.
            val array = context.obtainStyledAttributes(attrs, R.styleable.IconView)
            initView(array)
            array.recycle()
        }catch (e : Exception){
            Log.e(ATextView::class.java.simpleName,e.message!!)

        }
    }

    /**
     * The private-use character set at the end only draws as an icon when the font that holds it
     * is the view's typeface, so the font is applied here first.
     */
    fun initView(array: TypedArray) {
        // Typeface.createFromAsset throws if icons/icon.ttf is absent, which ends initView early
        // and leaves the view with no glyph text; the font is loaded again for each IconView
        // created.
        typeface = Typeface.createFromAsset(context.assets, "icons/icon.ttf")
        gravity = Gravity.CENTER
        // Index 0 is the first attribute of the IconView styleable. When it is unset, the default
        // GALLERY offset 16 is used, so the text becomes 16 + 59648 = 59664, which is U+E810.
        icon = try{
            array.getInt(0,Icon.DEFAULT.icon)
        }catch (e : Exception){
            Icon.DEFAULT.icon
        }
        // Glyphs live in the font's private use area starting at U+E800
        setText((icon + 59648).toChar().toString())
    }

    /**
     * Accepts lower case and hyphenated names: "nearby-airport" becomes NEARBY_AIRPORT, offset 2,
     * character U+E802. Alias names resolve the same way. A null name (through !!) or a name with
     * no matching constant (valueOf throws IllegalArgumentException) falls back to DEFAULT.
     */
    fun setIcon(iconName : String?){
        try{
            setIcon(Icon.valueOf(iconName!!.toUpperCase().replace("-","_")))
        }catch (e : Exception){
            setIcon(Icon.DEFAULT)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    /**
     * Converts the enum offset to its private-use character the same way initView does; for
     * example, EDIT (5) gives 59653, which is U+E805. The icon property is left unchanged.
     */
    fun setIcon(icon : Icon){
        text = (icon.icon + 59648).toChar().toString()
    }

    /**
     * Each constant carries a glyph offset into the icon font. The primary entries run from
     * RIGHT_ARROW at 0 to INTERCOM1 at 238. The entries after them are aliases that copy another
     * constant's offset, so several names draw the same glyph, and name lookups through
     * setIcon(String) accept any of them.
     */
    enum class Icon(val icon : Int){
        RIGHT_ARROW(0),
        JACUZZI(1),
        NEARBY_AIRPORT(2),
        NEARBY_UNIVERSITY(3),
        HOSPITAL(4),
        EDIT(5),
        PLAY(6),
        NEARBY_RESTAURANTS(7),
        NEARBY_COURT(8),
        DOUBLE_GLAZED_WINDOWS(9),
        SITTING_ROOM(10),
        AIR_CONDITIONING(11),
        NEARBY_BUILDINGS1(12),
        BATHROOM1(13),
        BEDROOM(14),
        MAIL(15),
        GALLERY(16),
        DRAWING_ROOM(17),
        NEARBY_SHOPS(18),
        SECURITY_STAFF(19),
        TWITTER1(20),
        FACEBOOK(21),
        YOUTUBE(22),
        FACEBOOK_FILL(23),
        GYM(24),
        CENTRAL_HEATING(25),
        NEARBY_HOSPITALS(26),
        PARKING_LOUNGE(27),
        IDENTITY_VERIFICATION(28),
        EQUALIZER(29),
        ROOFTOP_AREA(30),
        LOCATION_PIN(31),
        NEARBY_HOUSES(32),
        BATHROOM(33),
        HOSTEL(34),
        CONTROLS(35),
        COMMERCIAL(36),
        PRAYER_ROOM1(37),
        RECTANGLES(38),
        NEARBY_RESTAURANT(39),
        BROADBAND_INTERNET_ACCESS(40),
        SAUNA(41),
        NEARBY_SCHOOLS(42),
        MAINTENANCE_STAFF(43),
        DINNING(44),
        THUMBNAIL(45),
        NEARBY_MOSQUE(46),
        NEARBY_COMMUNITY_CENTER1(47),
        CROSS(48),
        MINUS_FILL(49),
        PLUS_FILL(50),
        REVERSE_CLOCK(51),
        DOOR_LOCK(52),
        PRAYER_ROOM(53),
        BUY(54),
        LOCATION_PIN1(55),
        CURRENCY(56),
        TERRACE(57),
        TAG(58),
        AREA(59),
        NEARBY_BUILDINGS(60),
        NEARBY_PUBLIC_TRANSPORT_SERVICE(61),
        CAR_GARAGE(62),
        POWDER_ROOM1(63),
        FACILITIES_FOR_DISABLED(64),
        POWDER_ROOM(65),
        FACADE(66),
        GARDENING_HOUSE(67),
        SNAPCHAT(68),
        LINKEDIN(69),
        INSTAGRAM(70),
        WATER(71),
        ELECTRICITY(72),
        SQUARE(73),
        PAPER_CLIP(74),
        GARAGE(75),
        IDENTITY_VERIFICATION1(76),
        INTERCOM(77),
        KITCHEN_STORAGE(78),
        KITCHEN_WINDOW(79),
        WASHER(80),
        MODERN_TV_REMOTE(81),
        MOSQUE1(82),
        PIPELINE(83),
        TUBE_WELLS(84),
        OTHER_BUSINESS_AND_COMMUNICATION_FACILITIES(85),
        STAR_OUTLINE(86),
        NOTIFICATION_BELL(87),
        CHECK_CIRCLE(88),
        GRID(89),
        CAMRA(90),
        SEARCH(91),
        DELETE(92),
        STAR_FILL(93),
        LOCATION_PIN2(94),
        CELL_PHONE(95),
        CAMERA(96),
        LOCATION_PIN3(97),
        SHARE(98),
        APARTMENT(99),
        CLOCK(100),
        LAND_FERTILITY(101),
        LOCK(102),
        EYE(103),
        EYE_CLOSE(104),
        ALERT(105),
        BINOCULARS(106),
        BUILDING(107),
        POINTER(108),
        GLOBE(109),
        GLOBE_FILL(110),
        HOME(111),
        HOME_CHIMNEY(112),
        HEART_FILL(113),
        HEART(114),
        LIST(115),
        TARGET(116),
        MAPS(117),
        MENU(118),
        HOME_SEARCH(119),
        NEARBY_LOCATION1(120),
        TICK_FILL(121),
        AGRICULTURAL_LAND(122),
        DOOR(123),
        AREA1(124),
        GAS(125),
        FLAT(126),
        UPPER_PORTION(127),
        COMMERCIAL_PLOT(128),
        FACTORY(129),
        ROOM(130),
        HOME3(131),
        FARM_HOUSE(132),
        PENTHOUSE(133),
        INDUSTRIAL_LAND(134),
        OTHER(135),
        OFFICE(136),
        RESIDENTIAL_PLOT(137),
        SHOP(138),
        WAREHOUSE(139),
        NEARBY_COMMUNITY_CENTER2(140),
        LOGOUT(141),
        INFORMATION(142),
        CALL(143),
        ADD_HOME(144),
        NEARBY_HEALING_CENTER(145),
        IDEAL_HOME(146),
        PROPERTY_SETTINGS(147),
        SETTINGS1(148),
        LEFT_ARROW(149),
        PLUS1(150),
        DOCUMENTS(151),
        RELOAD(152),
        SEND(153),
        BUNGALOW(154),
        FORMHOUSE_PLOT(155),
        GYMNASIUM(156),
        HOTEL(157),
        MALL(158),
        PLOT_FILES(159),
        PLOT_FORMS(160),
        RESTAURANT(161),
        SHOWROOM(162),
        VILLA(163),
        TICK1(164),
        CROSS1(165),
        TICK2(166),
        CROSS2(167),
        TICK3(168),
        CROSS3(169),
        FLOOR(170),
        BASEMENT(171),
        BASEMENT_LOUNGE_ROOM(172),
        PLAZA(173),
        MAP1(174),
        SWIMMING_POOL(175),
        MY_PROPERTY(176),
        PRIVACY_POLICY(177),
        TERM_CONDITION(178),
        FILTERS(179),
        SHARING(180),
        VOLUM(181),
        USERS(182),
        ARROW_RIGHT_LONG(183),
        PHONE(184),
        ARROW_RIGHT(185),
        ARROW_DOWN(186),
        LOCK_CLOSED(187),
        BULB(188),
        MAP_PIN(189),
        DINNING_TABLE(190),
        BOOKSHELF(191),
        FLASH(192),
        DISHWASHER(193),
        AIR_CONDITIONER1(194),
        ARROW_LEFT_LONG(195),
        FACE_BOOK(196),
        TWITTER(197),
        USER(198),
        PLUS(199),
        MINUS(200),
        WHATSAPP(201),
        DOTS_VERTICAL(202),
        DOTS_HORIZONTAL(203),
        PAPER_PLANE(204),
        PLUS_THIN(205),
        TICK(206),
        RIGHT_ARROWHEAD(207),
        LEFT_ARROWHEAD(208),
        STAR_HALF(209),
        STAR(210),
        ARROW_LEFT(211),
        PLOTS(212),
        SCHOOL(213),
        CCTV_SECURITY(214),
        CONFERENCE_ROOM(215),
        ELEVATOR(216),
        PLACE_TO_PLAY_AT_WORK(217),
        IRRIGATION(218),
        REST_ROOMS(219),
        ACCESSIBLE_BY_ROAD(220),
        BALLOTED(221),
        BOUNDARY_LINES(222),
        BOUNDARY_WALL(223),
        CORNER(224),
        WATER_SUPPLY(225),
        ELECTRICITY_BACKUP(226),
        NEARBY_AIRPORT1(227),
        PARK_FACING(228),
        PERIMETER_FENCING(229),
        POSSESSION(230),
        NEARBY_WATER_RESOURCES(231),
        FURNISHED(232),
        PARKING_SPACES(233),
        CHILDREN_PLAY_AREA(234),
        NEARBY_COMMUNITY_CENTER(235),
        FIRE_ALARM(236),
        POWER_BACKUP(237),
        INTERCOM1(238),

        //Alias Icons
        LOWER_PORTION(UPPER_PORTION.icon),
        /**
         * Each alias reads .icon from a constant declared before it, which is already initialised
         * by the time this entry is built; new aliases should likewise only point at constants
         * declared above them.
         */
        STUDY_ROOM(OFFICE.icon),
        DISH_WASHER(DISHWASHER.icon),
        KITCHENETTE(KITCHEN_STORAGE.icon),
        DIRTY_KITCHEN(KITCHEN_STORAGE.icon),
        STORE_ROOM(HOME.icon),
        SEWERAGE_SYSTEM(PIPELINE.icon),
        SATELLITE_OR_CABLE_TV_READY(MODERN_TV_REMOTE.icon),
        NEARBY_SHOPPING_MALLS(APARTMENT.icon),
        LAWN_OR_GARDEN(AGRICULTURAL_LAND.icon),
        SERVANT_QUARTERS(UPPER_PORTION.icon),
        FLOORING(FLOOR.icon),
        CROP(AREA1.icon),
        PENCIL(EDIT.icon),
        PIN(LOCATION_PIN2.icon),
        ENVELOPE(MAIL.icon),
        PHOTO(GALLERY.icon),
        FACEBOOK_ROUNDED(FACEBOOK_FILL.icon),
        ARMCHAIR(DRAWING_ROOM.icon),
        MAT(TUBE_WELLS.icon),
        STAGE(DOUBLE_GLAZED_WINDOWS.icon),
        LAUNDRY(WASHER.icon),
        SHIELD(SECURITY_STAFF.icon),
        HOUSE(NEARBY_HOUSES.icon),
        TUB_SHOWER(BATHROOM.icon),
        EMAIL(MAIL.icon),
        BUILDINGS(NEARBY_BUILDINGS.icon),
        COLD_ROOM(POWDER_ROOM1.icon),
        FILTER(EQUALIZER.icon),
        DISABLED(FACILITIES_FOR_DISABLED.icon),
        HEATER(CENTRAL_HEATING.icon),
        GATE(GARDENING_HOUSE.icon),
        IDENTITY(IDENTITY_VERIFICATION.icon),
        GROUP(NEARBY_PUBLIC_TRANSPORT_SERVICE.icon),
        BUS(NEARBY_PUBLIC_TRANSPORT_SERVICE.icon),
        HOUSE_GARAGE(GARAGE.icon),
        PIPE(PIPELINE.icon),
        RESTAURANT_SEAT(NEARBY_RESTAURANT.icon),
        ROUTER(BROADBAND_INTERNET_ACCESS.icon),
        SAUNA_HEAT_STONE(SAUNA.icon),
        SCHOOL_BUILDING(NEARBY_SCHOOLS.icon),
        STAFF(MAINTENANCE_STAFF.icon),
        LAUNDRY_MACHINE(WASHER.icon),
        BOWL(JACUZZI.icon),
        TABLE_CANDELABRA(DINNING.icon),
        BELL(NOTIFICATION_BELL.icon),
        HOSPITALS(NEARBY_HOSPITALS.icon),
        LOCATION_MAP(MAPS.icon),
        FIRE(GAS.icon),
        LISTING(LIST.icon),
        STEAM_ROOM(SAUNA.icon),
        DINNING_ROOM(DINNING.icon),
        SETTINGS(CONTROLS.icon),
        RESIDENTIAL(FARM_HOUSE.icon),
        AIRPORT(NEARBY_AIRPORT.icon),
        MASJID(NEARBY_MOSQUE.icon),
        FONE(CALL.icon),
        MOBILE(CELL_PHONE.icon),
        SUI_GAS(GAS.icon),
        BATH_TUB(JACUZZI.icon),
        AIR_CONDITIONER(AIR_CONDITIONING.icon),
        NEARBY_COMMERCIAL_AREA(LOCATION_PIN.icon),
        DISPUTED(ALERT.icon),
        MOSQUE(NEARBY_MOSQUE.icon),
        /**
         * Chains through another alias: LAUNDRY takes WASHER's offset 80, so this entry also draws
         * offset 80, character U+E850.
         */
        LAUNDRY_ROOM(LAUNDRY.icon),
        KITCHENS(KITCHEN_WINDOW.icon),
        BATHROOMS(BATHROOM.icon),
        DINING_ROOM(DINNING_TABLE.icon),
        FLOORS_IN_BUILDING(FLOOR.icon),
        LOBBY_IN_BUILDING(TERRACE.icon),
        SEWERAGE(PIPELINE.icon),
        SERVICE(MAINTENANCE_STAFF.icon),
        LOUNGE(SITTING_ROOM.icon),

        /**
         * Fallback used by initView when the attribute is missing and by setIcon(String) when the
         * lookup fails; it shares GALLERY's offset 16, as PHOTO does.
         */
        DEFAULT(GALLERY.icon)

    }

}
