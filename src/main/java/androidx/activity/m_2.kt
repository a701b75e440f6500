/*
 * Gathers unrelated helpers under one class. transcode turns a frame drawable's decoder data into
 * a byte array resource, sharing the backing array only when it spans the whole buffer and copying
 * otherwise. The companion holds nullable mutable lists, attribute-id arrays in fixed order and
 * static helpers: deferredToFuture bridges an async coroutine to a future, launchAsync builds a
 * context and starts a block, two routines copy a collection into an array, one returns a
 * flag-gated set and one tests MotionEvent source bits. The helpers keep no state between calls;
 * EMPTY_ARRAY is the one value collectionToArray reuses.
 */
package androidx.activity

import android.view.MotionEvent
import buffers.ByteBufferHelper
import bytes.BytesResource
import com.airbnb.lottie.R
import com.google.android.gms.internal.ads.bm
import com.google.android.gms.internal.ads.d72
import com.google.android.gms.internal.ads.g10
import com.google.android.gms.internal.ads.nl0
import com.google.android.gms.internal.ads.qt0
import com.google.android.gms.internal.ads.x30
import contexts.EmptyExecutionContext
import contexts.ExecutionContext
import contexts.Interceptor
import coroutines.AsyncCoroutine
import coroutines.CopyableCheckFunction
import coroutines.CopyingFoldFunction
import coroutines.DispatcherDefaults
import coroutines.NestedCopyFunction
import deferredfuture.CompletionForwarder
import deferredfuture.FutureResolver
import functions.BinaryFunction
import futures.Completer
import futures.ResolvableFuture
import futures.SafeFuture
import gifs.FrameDrawable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import options.Options
import refs.ValueRef
import resources.Resource
import results.ResultSupport
import scopes.ContextScope
import transcoders.ResourceTranscoder
import units.UnitValue

/**
 * Holds no per-instance fields, so every instance transcodes in the same way; all shared values
 * live in the companion object.
 */
class m_2() : ResourceTranscoder, d72 {

    /**
     * The variant argument is ignored and the call goes straight to the no-argument constructor,
     * so instances built either way behave identically.
     */
    constructor(variant: Int) : this()

    // Copies the decoder's data of the drawable into a byte array resource.
    override fun transcode(resource: Resource<*>, options: Options): Resource<*> {
        // The cast assumes the resource holds a FrameDrawable, and any other type throws
        // ClassCastException. asReadOnlyBuffer gives a view with its own position, limit and mark,
        // so reading through it below never moves the decoder's own buffer.
        val buffer: ByteBuffer = (resource.get() as FrameDrawable).state.frameLoader.decoder.getData().asReadOnlyBuffer()
        val bufferRef: AtomicReference<*>? = ByteBufferHelper.BUFFER_REF
        val safeArray: ByteBufferHelper.SafeArray?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            // Records the backing array, where the buffer starts in it and the buffer's limit, so
            // the next check can tell whether the buffer covers that array exactly.
            safeArray = ByteBufferHelper.SafeArray(array, arrayOffset, limit)
        } else {
            safeArray = null
        }
        val bytes: ByteArray
        // The backing array is handed out as is only when the buffer begins at its first byte and
        // ends at its last. With a 100-byte array, offset 0 and limit 100 share it; offset 4 or
        // limit 96 send the data through the copy branch. A shared array is seen by both the
        // decoder and the returned resource.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            bytes = buffer.array()
        } else {
            // A second view is taken so that resetting its position to 0 leaves the first view's
            // position alone.
            val copy = buffer.asReadOnlyBuffer()
            // The copy is sized to the limit and read from position 0, so bytes that lie before
            // the original position are included; a limit of 0 gives an empty array.
            bytes = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            // Fills the whole array in one bulk read, leaving this view's position at its limit.
            copy.get(bytes)
        }
        return BytesResource(bytes)
    }

    companion object {

        /**
         * Public, mutable and null until something assigns it; nothing in this class reads or
         * writes this list or the two below, and as shared statics they carry no locking of their
         * own.
         */
        @JvmField
        var primaryList: ArrayList<Any?>? = null

        @JvmField
        var secondaryList: ArrayList<Any?>? = null

        @JvmField
        var tertiaryList: ArrayList<Any?>? = null

        /**
         * Created once when the companion initializes, so every reader sees the same instance and
         * can compare against it by identity.
         */
        @JvmField
        val NO_DECISION = g10(11, "NO_DECISION")

        /**
         * When passed to obtainStyledAttributes, each value comes back at the same index as its id
         * here, so reordering, adding or removing an entry shifts every later index. This array
         * holds 29 ids; title, for example, sits at index 27.
         */
        @JvmField
        val actionBarAttrs = intArrayOf(
            R.attr.background,
            R.attr.backgroundSplit,
            R.attr.backgroundStacked,
            R.attr.contentInsetEnd,
            R.attr.contentInsetEndWithActions,
            R.attr.contentInsetLeft,
            R.attr.contentInsetRight,
            R.attr.contentInsetStart,
            R.attr.contentInsetStartWithNavigation,
            R.attr.customNavigationLayout,
            R.attr.displayOptions,
            R.attr.divider,
            R.attr.elevation,
            R.attr.height,
            R.attr.hideOnContentScroll,
            R.attr.homeAsUpIndicator,
            R.attr.homeLayout,
            R.attr.icon,
            R.attr.indeterminateProgressStyle,
            R.attr.itemPadding,
            R.attr.logo,
            R.attr.navigationMode,
            R.attr.popupTheme,
            R.attr.progressBarPadding,
            R.attr.progressBarStyle,
            R.attr.subtitle,
            R.attr.subtitleTextStyle,
            R.attr.title,
            R.attr.titleTextStyle
        )

        /**
         * One entry, so its value is read at index 0; minWidthAttrs below follows the same shape.
         */
        @JvmField
        val layoutGravityAttrs = intArrayOf(
            android.R.attr.layout_gravity
        )

        @JvmField
        val minWidthAttrs = intArrayOf(
            android.R.attr.minWidth
        )

        /**
         * Shares several names with actionBarAttrs, but indices differ: height is at 3 here, not
         * 13.
         */
        @JvmField
        val actionModeAttrs = intArrayOf(
            R.attr.background,
            R.attr.backgroundSplit,
            R.attr.closeItemLayout,
            R.attr.height,
            R.attr.subtitleTextStyle,
            R.attr.titleTextStyle
        )

        /**
         * The framework layout id comes first, then the library attributes in alphabetical name
         * order, the same arrangement most arrays here follow.
         */
        @JvmField
        val alertDialogLayoutAttrs = intArrayOf(
            android.R.attr.layout,
            R.attr.buttonIconDimen,
            R.attr.buttonPanelSideLayout,
            R.attr.listItemLayout,
            R.attr.listLayout,
            R.attr.multiChoiceItemLayout,
            R.attr.showTitle,
            R.attr.singleChoiceItemLayout
        )

        @JvmField
        val imageViewAttrs = intArrayOf(
            android.R.attr.src,
            R.attr.srcCompat,
            R.attr.tint,
            R.attr.tintMode
        )

        @JvmField
        val seekBarAttrs = intArrayOf(
            android.R.attr.thumb,
            R.attr.tickMark,
            R.attr.tickMarkTint,
            R.attr.tickMarkTintMode
        )

        /**
         * Holds only framework ids, with textAppearance at index 0 ahead of the six drawable
         * positions.
         */
        @JvmField
        val textViewDrawableAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd
        )

        /**
         * Mixes ids from two resource classes in one alphabetical run after the framework
         * textAppearance, so an entry's index depends on its name among all of them, not on which
         * class it comes from.
         */
        @JvmField
        val autoSizeTextAttrs = intArrayOf(
            android.R.attr.textAppearance,
            R.attr.autoSizeMaxTextSize,
            R.attr.autoSizeMinTextSize,
            R.attr.autoSizePresetSizes,
            R.attr.autoSizeStepGranularity,
            R.attr.autoSizeTextType,
            R.attr.drawableBottomCompat,
            R.attr.drawableEndCompat,
            R.attr.drawableLeftCompat,
            R.attr.drawableRightCompat,
            R.attr.drawableStartCompat,
            R.attr.drawableTint,
            R.attr.drawableTintMode,
            R.attr.drawableTopCompat,
            com.obdemex.video.converter.all.format.video.player.R.attr.emojiCompatEnabled,
            R.attr.firstBaselineToTopHeight,
            R.attr.fontFamily,
            R.attr.fontVariationSettings,
            R.attr.lastBaselineToBottomHeight,
            R.attr.lineHeight,
            R.attr.textAllCaps,
            R.attr.textLocale
        )

        /**
         * The two framework window ids lead at indices 0 and 1, and the library attributes follow
         * in alphabetical order; with over a hundred entries, any insertion moves many indices at
         * once.
         */
        @JvmField
        val appThemeAttrs = intArrayOf(
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            R.attr.actionBarDivider,
            R.attr.actionBarItemBackground,
            R.attr.actionBarPopupTheme,
            R.attr.actionBarSize,
            R.attr.actionBarSplitStyle,
            R.attr.actionBarStyle,
            R.attr.actionBarTabBarStyle,
            R.attr.actionBarTabStyle,
            R.attr.actionBarTabTextStyle,
            R.attr.actionBarTheme,
            R.attr.actionBarWidgetTheme,
            R.attr.actionButtonStyle,
            R.attr.actionDropDownStyle,
            R.attr.actionMenuTextAppearance,
            R.attr.actionMenuTextColor,
            R.attr.actionModeBackground,
            R.attr.actionModeCloseButtonStyle,
            R.attr.actionModeCloseContentDescription,
            R.attr.actionModeCloseDrawable,
            R.attr.actionModeCopyDrawable,
            R.attr.actionModeCutDrawable,
            R.attr.actionModeFindDrawable,
            R.attr.actionModePasteDrawable,
            R.attr.actionModePopupWindowStyle,
            R.attr.actionModeSelectAllDrawable,
            R.attr.actionModeShareDrawable,
            R.attr.actionModeSplitBackground,
            R.attr.actionModeStyle,
            R.attr.actionModeTheme,
            R.attr.actionModeWebSearchDrawable,
            R.attr.actionOverflowButtonStyle,
            R.attr.actionOverflowMenuStyle,
            R.attr.activityChooserViewStyle,
            R.attr.alertDialogButtonGroupStyle,
            R.attr.alertDialogCenterButtons,
            R.attr.alertDialogStyle,
            R.attr.alertDialogTheme,
            R.attr.autoCompleteTextViewStyle,
            R.attr.borderlessButtonStyle,
            R.attr.buttonBarButtonStyle,
            R.attr.buttonBarNegativeButtonStyle,
            R.attr.buttonBarNeutralButtonStyle,
            R.attr.buttonBarPositiveButtonStyle,
            R.attr.buttonBarStyle,
            R.attr.buttonStyle,
            R.attr.buttonStyleSmall,
            R.attr.checkboxStyle,
            R.attr.checkedTextViewStyle,
            R.attr.colorAccent,
            R.attr.colorBackgroundFloating,
            R.attr.colorButtonNormal,
            R.attr.colorControlActivated,
            R.attr.colorControlHighlight,
            R.attr.colorControlNormal,
            R.attr.colorError,
            R.attr.colorPrimary,
            R.attr.colorPrimaryDark,
            R.attr.colorSwitchThumbNormal,
            R.attr.controlBackground,
            R.attr.dialogCornerRadius,
            R.attr.dialogPreferredPadding,
            R.attr.dialogTheme,
            R.attr.dividerHorizontal,
            R.attr.dividerVertical,
            R.attr.dropDownListViewStyle,
            R.attr.dropdownListPreferredItemHeight,
            R.attr.editTextBackground,
            R.attr.editTextColor,
            R.attr.editTextStyle,
            R.attr.homeAsUpIndicator,
            R.attr.imageButtonStyle,
            R.attr.listChoiceBackgroundIndicator,
            R.attr.listChoiceIndicatorMultipleAnimated,
            R.attr.listChoiceIndicatorSingleAnimated,
            R.attr.listDividerAlertDialog,
            R.attr.listMenuViewStyle,
            R.attr.listPopupWindowStyle,
            R.attr.listPreferredItemHeight,
            R.attr.listPreferredItemHeightLarge,
            R.attr.listPreferredItemHeightSmall,
            R.attr.listPreferredItemPaddingEnd,
            R.attr.listPreferredItemPaddingLeft,
            R.attr.listPreferredItemPaddingRight,
            R.attr.listPreferredItemPaddingStart,
            R.attr.panelBackground,
            R.attr.panelMenuListTheme,
            R.attr.panelMenuListWidth,
            R.attr.popupMenuStyle,
            R.attr.popupWindowStyle,
            R.attr.radioButtonStyle,
            R.attr.ratingBarStyle,
            R.attr.ratingBarStyleIndicator,
            R.attr.ratingBarStyleSmall,
            R.attr.searchViewStyle,
            R.attr.seekBarStyle,
            R.attr.selectableItemBackground,
            R.attr.selectableItemBackgroundBorderless,
            R.attr.spinnerDropDownItemStyle,
            R.attr.spinnerStyle,
            R.attr.switchStyle,
            R.attr.textAppearanceLargePopupMenu,
            R.attr.textAppearanceListItem,
            R.attr.textAppearanceListItemSecondary,
            R.attr.textAppearanceListItemSmall,
            R.attr.textAppearancePopupMenuHeader,
            R.attr.textAppearanceSearchResultSubtitle,
            R.attr.textAppearanceSearchResultTitle,
            R.attr.textAppearanceSmallPopupMenu,
            R.attr.textColorAlertDialogListItem,
            R.attr.textColorSearchUrl,
            R.attr.toolbarNavigationButtonStyle,
            R.attr.toolbarStyle,
            R.attr.tooltipForegroundColor,
            R.attr.tooltipFrameBackground,
            R.attr.viewInflaterClass,
            R.attr.windowActionBar,
            R.attr.windowActionBarOverlay,
            R.attr.windowActionModeOverlay,
            R.attr.windowFixedHeightMajor,
            R.attr.windowFixedHeightMinor,
            R.attr.windowFixedWidthMajor,
            R.attr.windowFixedWidthMinor,
            R.attr.windowMinWidthMajor,
            R.attr.windowMinWidthMinor,
            R.attr.windowNoTitle
        )

        @JvmField
        val allowStackingAttrs = intArrayOf(
            R.attr.allowStacking
        )

        /**
         * The framework checkMark sits at 0 and its compat, tint and tint mode counterparts at 1
         * to 3.
         */
        @JvmField
        val checkedTextViewAttrs = intArrayOf(
            android.R.attr.checkMark,
            com.obdemex.video.converter.all.format.video.player.R.attr.checkMarkCompat,
            com.obdemex.video.converter.all.format.video.player.R.attr.checkMarkTint,
            com.obdemex.video.converter.all.format.video.player.R.attr.checkMarkTintMode
        )

        @JvmField
        val compoundButtonAttrs = intArrayOf(
            android.R.attr.button,
            R.attr.buttonCompat,
            R.attr.buttonTint,
            R.attr.buttonTintMode
        )

        @JvmField
        val linearLayoutAttrs = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum,
            R.attr.divider,
            R.attr.dividerPadding,
            R.attr.measureWithLargestChild,
            R.attr.showDividers
        )

        @JvmField
        val listPopupWindowAttrs = intArrayOf(
            android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset
        )

        /**
         * Six framework ids only; menuItemAttrs below reuses several of them, but at different
         * positions.
         */
        @JvmField
        val menuGroupAttrs = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
        )

        /**
         * Thirteen framework ids are followed by ten library ids, 23 in all; showAsAction, for
         * example, ends up at index 21.
         */
        @JvmField
        val menuItemAttrs = intArrayOf(
            android.R.attr.icon,
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.checked,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.title,
            android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut,
            android.R.attr.checkable,
            android.R.attr.onClick,
            R.attr.actionLayout,
            R.attr.actionProviderClass,
            R.attr.actionViewClass,
            R.attr.alphabeticModifiers,
            R.attr.contentDescription,
            R.attr.iconTint,
            R.attr.iconTintMode,
            R.attr.numericModifiers,
            R.attr.showAsAction,
            R.attr.tooltipText
        )

        @JvmField
        val menuViewAttrs = intArrayOf(
            android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider,
            android.R.attr.headerBackground,
            android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha,
            R.attr.preserveIconSpacing,
            R.attr.subMenuArrow
        )

        @JvmField
        val popupWindowAttrs = intArrayOf(
            android.R.attr.popupBackground,
            android.R.attr.popupAnimationStyle,
            R.attr.overlapAnchor
        )

        @JvmField
        val buttonBarLayoutAttrs = intArrayOf(
            R.attr.paddingBottomNoButtons,
            R.attr.paddingTopNoTitle
        )

        /**
         * Library ids from two resource classes are interleaved by name after the seven framework
         * ids, so the index of any entry shifts whenever a name is added anywhere in that run.
         */
        @JvmField
        val searchViewAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.obdemex.video.converter.all.format.video.player.R.attr.animateMenuItems,
            com.obdemex.video.converter.all.format.video.player.R.attr.animateNavigationIcon,
            com.obdemex.video.converter.all.format.video.player.R.attr.autoShowKeyboard,
            R.attr.closeIcon,
            R.attr.commitIcon,
            R.attr.defaultQueryHint,
            R.attr.goIcon,
            com.obdemex.video.converter.all.format.video.player.R.attr.headerLayout,
            com.obdemex.video.converter.all.format.video.player.R.attr.hideNavigationIcon,
            R.attr.iconifiedByDefault,
            R.attr.layout,
            R.attr.queryBackground,
            R.attr.queryHint,
            R.attr.searchHintIcon,
            R.attr.searchIcon,
            com.obdemex.video.converter.all.format.video.player.R.attr.searchPrefixText,
            R.attr.submitBackground,
            R.attr.suggestionRowLayout,
            com.obdemex.video.converter.all.format.video.player.R.attr.useDrawerArrowDrawable,
            R.attr.voiceIcon
        )

        @JvmField
        val spinnerAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            R.attr.popupTheme
        )

        @JvmField
        val switchCompatAttrs = intArrayOf(
            android.R.attr.textOn,
            android.R.attr.textOff,
            android.R.attr.thumb,
            R.attr.showText,
            R.attr.splitTrack,
            R.attr.switchMinWidth,
            R.attr.switchPadding,
            R.attr.switchTextAppearance,
            R.attr.thumbTextPadding,
            R.attr.thumbTint,
            R.attr.thumbTintMode,
            R.attr.track,
            R.attr.trackTint,
            R.attr.trackTintMode
        )

        /**
         * Holds fontFamily twice under different namespaces: the framework id at index 10 and the
         * library id at index 12, so each is read at its own index.
         */
        @JvmField
        val textAppearanceAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            R.attr.fontFamily,
            R.attr.fontVariationSettings,
            R.attr.textAllCaps,
            R.attr.textLocale
        )

        @JvmField
        val toolbarAttrs = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.minHeight,
            R.attr.buttonGravity,
            R.attr.collapseContentDescription,
            R.attr.collapseIcon,
            R.attr.contentInsetEnd,
            R.attr.contentInsetEndWithActions,
            R.attr.contentInsetLeft,
            R.attr.contentInsetRight,
            R.attr.contentInsetStart,
            R.attr.contentInsetStartWithNavigation,
            R.attr.logo,
            R.attr.logoDescription,
            R.attr.maxButtonHeight,
            R.attr.menu,
            R.attr.navigationContentDescription,
            R.attr.navigationIcon,
            R.attr.popupTheme,
            R.attr.subtitle,
            R.attr.subtitleTextAppearance,
            R.attr.subtitleTextColor,
            R.attr.title,
            R.attr.titleMargin,
            R.attr.titleMarginBottom,
            R.attr.titleMarginEnd,
            R.attr.titleMarginStart,
            R.attr.titleMarginTop,
            R.attr.titleMargins,
            R.attr.titleTextAppearance,
            R.attr.titleTextColor
        )

        /**
         * Both a framework and a library theme id are listed, at indices 0 and 4.
         */
        @JvmField
        val searchBarAttrs = intArrayOf(
            android.R.attr.theme,
            android.R.attr.focusable,
            R.attr.paddingEnd,
            R.attr.paddingStart,
            R.attr.theme
        )

        @JvmField
        val viewBackgroundHelperAttrs = intArrayOf(
            android.R.attr.background,
            R.attr.backgroundTint,
            R.attr.backgroundTintMode
        )

        @JvmField
        val viewStubAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.layout,
            android.R.attr.inflatedId
        )

        /**
         * Each name appears twice, framework first, then the app's own id: the framework summaryOn
         * is at 0 and the app's summaryOn at 5, so both namespaces can be read from one lookup.
         */
        @JvmField
        val preferenceSummaryAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            com.obdemex.video.converter.all.format.video.player.R.attr.disableDependentsState,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOn
        )

        /**
         * Six framework dialog ids at 0 to 5 are followed by their six app counterparts in
         * alphabetical order at 6 to 11.
         */
        @JvmField
        val dialogPreferenceAttrs = intArrayOf(
            android.R.attr.dialogTitle,
            android.R.attr.dialogMessage,
            android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText,
            android.R.attr.negativeButtonText,
            android.R.attr.dialogLayout,
            com.obdemex.video.converter.all.format.video.player.R.attr.dialogIcon,
            com.obdemex.video.converter.all.format.video.player.R.attr.dialogLayout,
            com.obdemex.video.converter.all.format.video.player.R.attr.dialogMessage,
            com.obdemex.video.converter.all.format.video.player.R.attr.dialogTitle,
            com.obdemex.video.converter.all.format.video.player.R.attr.negativeButtonText,
            com.obdemex.video.converter.all.format.video.player.R.attr.positiveButtonText
        )

        @JvmField
        val simpleSummaryAttrs = intArrayOf(com.obdemex.video.converter.all.format.video.player.R.attr.useSimpleSummaryProvider)

        /**
         * Shares its first four ids with multiSelectListPreferenceAttrs in the same order, so
         * those indices match, and adds one more at index 4.
         */
        @JvmField
        val listPreferenceAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            com.obdemex.video.converter.all.format.video.player.R.attr.entries,
            com.obdemex.video.converter.all.format.video.player.R.attr.entryValues,
            com.obdemex.video.converter.all.format.video.player.R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val multiSelectListPreferenceAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            com.obdemex.video.converter.all.format.video.player.R.attr.entries,
            com.obdemex.video.converter.all.format.video.player.R.attr.entryValues
        )

        /**
         * Sixteen framework ids lead; the app and library ids after them form a single
         * alphabetical run, so icon, layout and title from the other resource class sit among the
         * app's own names.
         */
        @JvmField
        val preferenceAttrs = intArrayOf(
            android.R.attr.icon,
            android.R.attr.persistent,
            android.R.attr.enabled,
            android.R.attr.layout,
            android.R.attr.title,
            android.R.attr.selectable,
            android.R.attr.key,
            android.R.attr.summary,
            android.R.attr.order,
            android.R.attr.widgetLayout,
            android.R.attr.dependency,
            android.R.attr.defaultValue,
            android.R.attr.shouldDisableView,
            android.R.attr.fragment,
            android.R.attr.singleLineTitle,
            android.R.attr.iconSpaceReserved,
            com.obdemex.video.converter.all.format.video.player.R.attr.allowDividerAbove,
            com.obdemex.video.converter.all.format.video.player.R.attr.allowDividerBelow,
            com.obdemex.video.converter.all.format.video.player.R.attr.defaultValue,
            com.obdemex.video.converter.all.format.video.player.R.attr.dependency,
            com.obdemex.video.converter.all.format.video.player.R.attr.enableCopying,
            com.obdemex.video.converter.all.format.video.player.R.attr.enabled,
            com.obdemex.video.converter.all.format.video.player.R.attr.fragment,
            R.attr.icon,
            com.obdemex.video.converter.all.format.video.player.R.attr.iconSpaceReserved,
            com.obdemex.video.converter.all.format.video.player.R.attr.isPreferenceVisible,
            com.obdemex.video.converter.all.format.video.player.R.attr.key,
            R.attr.layout,
            com.obdemex.video.converter.all.format.video.player.R.attr.order,
            com.obdemex.video.converter.all.format.video.player.R.attr.persistent,
            com.obdemex.video.converter.all.format.video.player.R.attr.selectable,
            com.obdemex.video.converter.all.format.video.player.R.attr.shouldDisableView,
            com.obdemex.video.converter.all.format.video.player.R.attr.singleLineTitle,
            com.obdemex.video.converter.all.format.video.player.R.attr.summary,
            R.attr.title,
            com.obdemex.video.converter.all.format.video.player.R.attr.widgetLayout
        )

        @JvmField
        val preferenceGroupAttrs = intArrayOf(
            android.R.attr.orderingFromXml,
            com.obdemex.video.converter.all.format.video.player.R.attr.initialExpandedChildrenCount,
            com.obdemex.video.converter.all.format.video.player.R.attr.orderingFromXml
        )

        @JvmField
        val preferenceSizeAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            com.obdemex.video.converter.all.format.video.player.R.attr.maxHeight,
            com.obdemex.video.converter.all.format.video.player.R.attr.maxWidth
        )

        @JvmField
        val seekBarPreferenceAttrs = intArrayOf(
            android.R.attr.layout,
            android.R.attr.max,
            com.obdemex.video.converter.all.format.video.player.R.attr.adjustable,
            com.obdemex.video.converter.all.format.video.player.R.attr.min,
            com.obdemex.video.converter.all.format.video.player.R.attr.seekBarIncrement,
            com.obdemex.video.converter.all.format.video.player.R.attr.showSeekBarValue,
            com.obdemex.video.converter.all.format.video.player.R.attr.updatesContinuously
        )

        /**
         * Holds the same ten ids in the same order as switchPreferenceCompatAttrs, so an index
         * valid for one array is valid for the other.
         */
        @JvmField
        val switchPreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.disableDependentsState,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOn,
            com.obdemex.video.converter.all.format.video.player.R.attr.switchTextOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.switchTextOn
        )

        @JvmField
        val switchPreferenceCompatAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.disableDependentsState,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.summaryOn,
            com.obdemex.video.converter.all.format.video.player.R.attr.switchTextOff,
            com.obdemex.video.converter.all.format.video.player.R.attr.switchTextOn
        )

        /**
         * A zero-length array has no slots to change, so this one instance can be returned to
         * every caller that copies an empty collection.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        // Wraps the deferred value in a future that completes when the deferred does.
        @JvmStatic
        fun deferredToFuture(deferred: AsyncCoroutine<Any?>): SafeFuture<Any?> {
            // The completer and the future point at each other: the future is built around the
            // completer, and the completer is then given the future so completing it can reach
            // that future.
            val completer = Completer<Any?>()
            val future = SafeFuture<Any?>(completer)
            completer.future = future
            // The tag holds the resolver class until the completion handler is registered and is
            // replaced with a readable label only after that succeeds; if registration throws, the
            // class stays.
            completer.tag = FutureResolver::class.java
            try {
                // The forwarder is handed both the completer and the deferred, and runs once the
                // deferred finishes; if it has already finished, registration may run it at once.
                deferred.invokeOnCompletion(CompletionForwarder(completer, deferred))
                completer.tag = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                val delegate = future.delegate
                val failure = ResolvableFuture.Failure(e)
                // The compare-and-set from null succeeds only while no result has been stored yet,
                // so a result already set by the handler is never overwritten, and only the thread
                // that stored the failure goes on to complete the future.
                if (ResolvableFuture.ATOMIC_HELPER.casValue(delegate, null, failure)) {
                    ResolvableFuture.complete(delegate)
                }
            }
            // The returned future may still be pending, already resolved or already failed,
            // depending on what happened above.
            return future
        }

        // Builds the child context from the scope's context (copying copyable elements,
        // falling back to the default dispatcher) and starts the block in it.
        @JvmStatic
        fun launchAsync(scope: ContextScope, block: BinaryFunction<*, *, *>): AsyncCoroutine<Any?> {
            // The empty context is both what gets added to the scope's context and the seed for
            // the folds below, so adding it leaves the scope's elements as they are.
            val emptyContext = EmptyExecutionContext.INSTANCE
            val initial = java.lang.Boolean.FALSE
            val copyableCheck = CopyableCheckFunction.INSTANCE
            val scopeContext = scope.coroutineContext
            // Folds every element of the scope's context through the check, starting from false;
            // the cast assumes the fold yields a Boolean.
            val hasCopyable = scopeContext.fold(initial, copyableCheck) as Boolean
            // The added context is empty, so this flag is just the initial false, and the outcome
            // of the branch below rests on hasCopyable.
            val addedHasCopyable: Boolean = initial
            val combined: ExecutionContext
            if (!hasCopyable && !addedHasCopyable) {
                // With nothing to copy, the scope's context is combined with the empty one
                // directly.
                combined = scopeContext.plus(emptyContext)
            } else {
                val leftover = ValueRef<Any?>()
                leftover.value = emptyContext
                // The folding function receives the leftover holder and may update it as it walks
                // the scope's elements; folded collects the elements it returns, starting from the
                // empty context.
                val folded = scopeContext.fold(emptyContext, CopyingFoldFunction(leftover)) as ExecutionContext
                if (addedHasCopyable) {
                    leftover.value = (leftover.value as ExecutionContext).fold(emptyContext, NestedCopyFunction.INSTANCE)
                }
                // The final context is what the fold kept plus whatever was left in the holder.
                combined = folded.plus(leftover.value as ExecutionContext)
            }
            val defaultDispatcher = DispatcherDefaults.DEFAULT
            // A dispatcher is added only when the context isn't already the default dispatcher and
            // holds no interceptor element; a context that brings its own dispatcher keeps it.
            val context = if (combined !== defaultDispatcher && combined.get(Interceptor.Key.INSTANCE) == null) combined.plus(defaultDispatcher) else combined
            val deferred = AsyncCoroutine<Any?>(context, true)
            val unit = UnitValue.INSTANCE
            try {
                // Starts the block with Unit as its first resume value; the deferred is returned
                // as soon as that call returns, whether or not the block has finished.
                ResultSupport.resumeCancellable(androidx.lifecycle.d0.f(androidx.lifecycle.d0.d(deferred, deferred, block)), unit, null)
                return deferred
            } catch (e: Throwable) {
                // If starting throws, the deferred is completed with the same error before it is
                // rethrown, so both the caller and anyone waiting on the deferred see the failure.
                deferred.resumeWith(ResultSupport.createFailure(e))
                throw e
            }
        }

        // Copies the collection into a new array, growing it if the collection yields more than its size.
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            // The reported size only presizes the result; the loop trusts the iterator, so a
            // collection that yields more or fewer elements than it reported still gets an
            // exact-length array.
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            // An empty collection, or one whose iterator yields nothing, returns the shared
            // EMPTY_ARRAY rather than a new array.
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        // When the array is full and more elements remain, it grows by about half:
                        // with 3 slots filled, (3 * 3 + 1) ushr 1 gives 5, and if the fourth
                        // element is the last, it is trimmed to 4.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            // The growth formula can overflow for very large counts, leaving a
                            // size no bigger than the current one; the size is then capped just
                            // below Int.MAX_VALUE, and if the array already holds that many,
                            // OutOfMemoryError is thrown.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than reported: the array is cut to the count actually
                            // read, e.g. size 3 with 2 elements yields length 2.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        index = next
                    }
                }
            }
            return result
        }

        // Copies the collection into the given array when it fits, else into a new array of its component type.
        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            // An empty collection writes null into slot 0 of a non-empty given array, marking
            // where the collection's elements end, and returns that array.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?>
                    // The given array is reused when the reported size fits; otherwise a new array
                    // is made with the same runtime component type, so a String array request
                    // still yields a String array.
                    if (size <= array.size) {
                        result = array
                    } else {
                        val created = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                        @Suppress("UNCHECKED_CAST")
                        result = created as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        // Growth follows the same rule and overflow cap as collectionToArray; the
                        // grown copy keeps the given array's runtime type.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the elements came to rest in the caller's array with room to
                            // spare, null is written right after the last one, e.g. 2 elements in
                            // a length-5 array set index 2 to null; a new array is instead trimmed
                            // to the exact count.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // Reached when the reported size was non-zero but the iterator yielded nothing;
                // slot 0 of the given array is cleared the same way as for an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Returns a one-element set when the flag read from bm.a is true and an empty set
         * otherwise; both come from Collections and are immutable, so callers cannot add to the
         * result.
         */
        @JvmStatic
        fun flaggedSingletonSet(component: qt0, settings: x30): Set<nl0> {
            if (bm.a.d() as Boolean) {
                return Collections.singleton(nl0(component, settings))
            }
            return Collections.emptySet()
        }

        /**
         * True only when every bit of source is also set in the event's source.
         * InputDevice.SOURCE_TOUCHSCREEN includes the pointer class bit, so an event with only
         * that class bit fails the check; a source of 0 always passes.
         */
        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }
    }
}
