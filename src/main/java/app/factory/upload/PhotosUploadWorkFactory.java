/*
 * Builds PhotosUploadWork instances from two kinds of input. The marks repository, file upload
 * manager and agreement status come from providers stored at construction. The Context and
 * WorkerParameters are handed in to each get() call. It does not implement Dagger's Factory, since
 * its get takes two arguments instead of none.
 */
package app.factory.upload;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.agreement2.AgreementStatus;

import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork;

import javax.inject.Provider;

import marks.MarksRepository;

import app.upload.FileUploadManager;

public final class PhotosUploadWorkFactory {
    public final Provider<MarksRepository> marksRepositorySource;
    public final Provider<FileUploadManager> fileUploadManagerSource;
    public final Provider<AgreementStatus> agreementStatusSource;

    public PhotosUploadWorkFactory(Provider<MarksRepository> marksRepositorySource, Provider<FileUploadManager> fileUploadManagerSource, Provider<AgreementStatus> agreementStatusSource) {
        this.marksRepositorySource = marksRepositorySource;
        this.fileUploadManagerSource = fileUploadManagerSource;
        this.agreementStatusSource = agreementStatusSource;
    }

    public static PhotosUploadWorkFactory create(Provider<MarksRepository> marksRepositorySource, Provider<FileUploadManager> fileUploadManagerSource, Provider<AgreementStatus> agreementStatusSource) {
        return new PhotosUploadWorkFactory(marksRepositorySource, fileUploadManagerSource, agreementStatusSource);
    }

    /**
     * Argument order mirrors the PhotosUploadWork constructor: the two per-call values come first,
     * then the three injected dependencies.
     */
    public static PhotosUploadWork newInstance(Context context, WorkerParameters workerParameters, MarksRepository marksRepository, FileUploadManager fileUploadManager, AgreementStatus agreementStatus) {
        return new PhotosUploadWork(context, workerParameters, marksRepository, fileUploadManager, agreementStatus);
    }

    public PhotosUploadWork get(Context context, WorkerParameters workerParameters) {
        // Each call resolves all three providers afresh and returns a new worker. context and
        // workerParameters are passed through unchanged.
        return newInstance(context, workerParameters, this.marksRepositorySource.get(), this.fileUploadManagerSource.get(), this.agreementStatusSource.get());
    }
}
