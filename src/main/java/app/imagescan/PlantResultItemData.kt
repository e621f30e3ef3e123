/*
 * Mutable data class for one plant result with a name, a float score and a description.
 */
package app.imagescan

data class PlantResultItemData(
    var name: String,
    var score: Float,
    var description: String) {
    override fun toString(): String {
        return "ImageScanPlantResultItemData(name=${name}, score=${score}, description=${description})"
    }
}
