package com.alex.photolessons.model.dao

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key "lessons" holds lesson positions, read into lessonPositions.
 */
data class Compilation(
    @SerializedName("position") var position: Int,
    @SerializedName("lessons") var lessonPositions: List<Int>,
    @SerializedName("name") var name: String
) : Serializable
