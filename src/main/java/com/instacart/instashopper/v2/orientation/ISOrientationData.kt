/*
 * Describes one orientation step screen: its layout, texts and text ids, animation or image, quiz
 * entries, list items, panes, grid icons and tracking strings. The secondary constructor maps its
 * own parameter names onto these fields and passes its first three arguments positionally as
 * trackingAction, trackingEventState and contentLayout. The init check applies to both
 * constructors.
 */
package com.instacart.instashopper.v2.orientation

import java.util.AbstractMap

/**
 * Same value as the -1 defaults below that mark an unset resource id.
 */
const val UNAVAILABLE = -1

/**
 * The generated equals and hashCode compare the IntArray and Array fields by identity, so
 * instances built from separate arrays with equal contents are unequal.
 */
data class ISOrientationData(
  val trackingAction: String = "",
  val trackingEventState:String = "",
  val contentLayout: Int = -1,
  val btnText: String = "",
  val titleText: String = "",
  val subTitleText: String = "",
  val subTitle2Text: String = "",
  val lottieAnimationJson: String = "",
  val lottieDrawable: Int = -1,
  val backAllowed: Boolean = false,
  val headerIcon: Int = -1,
  val quizAnswers: List<AbstractMap.SimpleEntry<Int, Int>> = emptyList(),
  val quizQuestions: List<AbstractMap.SimpleEntry<Int, Int>> = emptyList(),
  val listImage: Int = -1,
  val listItemIcons: IntArray = intArrayOf(),
  val listItemTexts: IntArray = intArrayOf(),
  val analyticsData: HashMap<String, Any>? = null,
  val listHeaderText: Int = -1,
  val isQuizAnswerInfoStep: Boolean? = null,
  val paneInfo: IntArray = intArrayOf(-1,-1,-1,-1),
  val listIconDimensions: IntArray = intArrayOf(-1, -1),
  val btnTextId: Int = -1,
  val titleTextId: Int = -1,
  val subTitleTextId: Int = -1,
  val subTitle2TextId: Int = -1,
  val gridIcons: Array<String> = arrayOf()
) {

  /** The steps' names: the screen and sequence ids track the step, links holds the two panes' icon and text ids. */
  constructor(screenID: String = "", sequenceID: String = "", layoutId: Int, isPrevButtonVisible: Boolean = false,
    title: Int = -1, subtitle: Int = -1, subtitle2: Int = -1, titleText: String = "", content: String = "",
    animation: String = "", imageId: Int = -1, primaryButtonText: Int = -1, quizLabelIcon: Int = -1,
    quizLabelSelectedTextList: List<AbstractMap.SimpleEntry<Int, Int>> = emptyList(),
    quizLabelOptionsList: List<AbstractMap.SimpleEntry<Int, Int>> = emptyList(), quizImageId: Int = -1,
    listIntIcons: IntArray = intArrayOf(), listItems: IntArray = intArrayOf(), listHeader: Int = -1,
    isFullyCompleted: Boolean? = null, links: IntArray = intArrayOf(-1, -1, -1, -1),
    listInfoIconDimens: IntArray = intArrayOf(-1, -1), grid2Urls: Array<String> = arrayOf()
  ) : this(screenID, sequenceID, layoutId, titleText = titleText, subTitleText = content, lottieAnimationJson = animation,
    lottieDrawable = imageId, backAllowed = isPrevButtonVisible, headerIcon = quizLabelIcon, quizAnswers = quizLabelSelectedTextList,
    quizQuestions = quizLabelOptionsList, listImage = quizImageId, listItemIcons = listIntIcons, listItemTexts = listItems,
    listHeaderText = listHeader, isQuizAnswerInfoStep = isFullyCompleted, paneInfo = links, listIconDimensions = listInfoIconDimens,
    btnTextId = primaryButtonText, titleTextId = title, subTitleTextId = subtitle, subTitle2TextId = subtitle2, gridIcons = grid2Urls)

  companion object {
    // The values 0 and 1 match the two slots of the listIconDimensions default.
    const val imgWidth = 0
    const val imgHeight = 1
  }

  init {
    // The primary constructor defaults contentLayout to -1, so calling it without contentLayout
    // always throws here.
    if (contentLayout == -1) {
      throw IllegalArgumentException("We need a layout file yo!")
    }

    // At least one content source is required. For example, contentLayout = 5 with only titleText
    // throws, and adding lottieDrawable = 7 passes. Only paneInfo[0] is checked, and an empty
    // paneInfo array throws an index exception when every earlier source is absent.
    if (lottieAnimationJson.isEmpty()
      && lottieDrawable == -1
      && quizQuestions.isEmpty()
      && listItemTexts.isEmpty()
      && paneInfo[0] == -1
      && gridIcons.isEmpty()
    ) {
      throw IllegalArgumentException("We don't have enough info about this orientation")
    }
  }
}
