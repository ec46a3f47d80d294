package com.instacart.instashopper.v2.orientation

import java.util.AbstractMap

/**
 * The generated equals and hashCode compare the array properties by reference, so two instances
 * with equal array contents are unequal.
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

  companion object {
    const val imgWidth = 0
    const val imgHeight = 1
  }

  init {
    // -1 means unset for every Int field.
    if (contentLayout == -1) {
      throw IllegalArgumentException("We need a layout file yo!")
    }

    // At least one content source must be set. An empty paneInfo array throws
    // ArrayIndexOutOfBoundsException here instead of IllegalArgumentException.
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
