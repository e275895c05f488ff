/*
 * Uploads reclamation images in two steps per file and reports the outcome as a flow of upload
 * states. For each source, createMediaFile registers the file by app label, model name, file name
 * and field, and the returned form data gives the url and fields for the real upload. uploadFile
 * then posts the file there as multipart. uploadMediaFile runs the whole batch through
 * safeApiCallWithDispatcher with the shared dispatchers and returns an Either, which upload turns
 * into Progress, Success or Error emissions.
 */
package ru.dalvoza.data.mediafileupload

import app.functional.Either
import app.upload.MediaFileUploadResult
import app.upload.MediaUploader
import app.upload.ReclamationImageSource
import app.upload.UploadState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.toEither

class MediaFileUploadRepository(
    private val dispatchers: SharedInstanceHolder,
    private val api: MediaFileUploadApi
) : MediaUploader {
    /**
     * Emits Progress(0) first, then one Success or Error, and may add a trailing Progress;
     * emissions follow the single batch call, not each file.
     */
    override fun upload(mediaFiles: List<ReclamationImageSource>): Flow<UploadState> = flow {
        emit(UploadState.Progress(0))

        // Used only for the trailing Progress check; with an empty list both counts are 0 and
        // nothing more is emitted.
        var totalFiles = mediaFiles.size
        var uploadedFiles = 0

        try {
            val result = uploadMediaFile(mediaFiles)

            when (result) {
                is Either.Left -> {
                    // Rethrowing the Left routes it to the catch below, so every failure leaves as
                    // one Error state.
                    throw result.value
                }

                is Either.Right -> {
                    // map yields one result per input, so on success uploadedFiles equals
                    // totalFiles and the trailing Progress is skipped.
                    uploadedFiles = result.value.size

                    emit(UploadState.Success(result.value))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the collector's cancellation is not reported as an
            // Error.
            if (e is CancellationException) throw e
            emit(UploadState.Error(e))
        }

        // Report partial progress when not every file was uploaded
        if (uploadedFiles < totalFiles) {
            // Reached after a failed batch: uploadedFiles is still 0, so for 3 files this is (0 /
            // 3) * 100 = 0.
            val progress = ((uploadedFiles.toFloat() / totalFiles) * 100).toInt()

            emit(UploadState.Progress(progress))
        }
    }

    /**
     * Runs the batch with the shared dispatchers and converts its result to Either, with Left
     * holding the failure.
     */
    private suspend fun uploadMediaFile(mediaFiles: List<ReclamationImageSource>): Either<Throwable, List<MediaFileUploadResult>> {
        return safeApiCallWithDispatcher(dispatchers) {
            // Files are handled one after another; an exception for any file stops the map, so no
            // partial list is returned.
            mediaFiles.map { mediaFile ->
                val file = File(mediaFile.filePath)
                val type = when (mediaFile) {
                    is ReclamationImageSource.ReclamationImage -> MediaFileType.ReclamationImage
                }

                // Register the media file first to obtain the upload form data
                val response = api.createMediaFile(
                    FileUploadRequest(
                        appLabel = type.appLabel,
                        modelName = type.modelName,
                        name = file.name,
                        field = type.field
                    )
                )

                // Without form data there is no upload target, so the batch stops here.
                val urlResponse = response.formData ?: throw FileUploadException("Failed to get form data")

                // The MIME type is guessed from the path and serves both as the file part's media
                // type and as the separate contentType field.
                val mediaFileContentType = Files.probeContentType(Paths.get(mediaFile.filePath))

                val requestBody = file.asRequestBody(mediaFileContentType!!.toMediaType())
                val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

                // Posts to the url from registration; each server-given field is sent as its own
                // request body beside the file part.
                val uploadFileResponse = api.uploadFile(
                    url = urlResponse.url,
                    formData = urlResponse.fields.mapValues { it.value.toRequestBody() },
                    contentType = mediaFileContentType.toRequestBody(),
                    filePart = part
                )

                // A non-successful reply fails the batch, with the file's path in the message.
                if (!uploadFileResponse.isSuccessful) {
                    throw FileUploadException("Failed to upload file: ${file.path}")
                }

                // Pairs the id from registration with the local path so callers can match results
                // to their sources.
                MediaFileUploadResult(
                    id = response.id,
                    filePath = mediaFile.filePath
                )
            }
        }.toEither()
    }

    /**
     * Thrown for missing form data or a failed upload; upload reports it as Error.
     */
    internal class FileUploadException(message: String) : Exception(message)
}
