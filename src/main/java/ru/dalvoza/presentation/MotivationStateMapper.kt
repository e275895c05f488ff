/*
 * Turns each store state into what the screen shows: an error with a retry action, a loading
 * placeholder, or a ready screen. For the ready state it builds the user-type badge, a list of
 * labelled field rows chosen by user type, one attachment item per document, and the change-data
 * button. Every click handler built here either calls back into the view model or emits an event
 * into its intents, so the mapper keeps the view model for its whole life.
 */
package ru.dalvoza.presentation

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.domain.UserDocumentsStore
import ru.dalvoza.domain.profile.User
import ru.pridano.design.compose.designsystem.documents.AttachmentItemState
import text.Badge

/**
 * Преобразователь состояния документов пользователя ([UserDocumentsStore.State]) в состояние представления ([MotivationState]).
 *
 * @property viewModel [DefaultMotivationViewModel], к ресурсам и событиям которой обращается преобразователь
 */
internal class MotivationStateMapper(
    private val viewModel: DefaultMotivationViewModel,
) : (UserDocumentsStore.State) -> MotivationState {
    /**
     * The three partial states (UserLoaded, DocumentsLoaded, RestrictionLinkLoaded) still show
     * Loading. Content appears only once the store reaches Ready, which carries the user, the
     * documents and the restriction link together.
     */
    override fun invoke(state: UserDocumentsStore.State): MotivationState =
        when (state) {
            is UserDocumentsStore.State.Error ->
                MotivationState.Error(
                    state.error,
                    onRetryClick = viewModel::onRetryClick,
                )

            is UserDocumentsStore.State.UserLoaded,
            is UserDocumentsStore.State.DocumentsLoaded,
            is UserDocumentsStore.State.RestrictionLinkLoaded,
            -> MotivationState.Loading

            is UserDocumentsStore.State.Ready -> {
                // A user with no type gets the individual badge. This matches the content branch
                // below, where null is grouped with Individual.
                val userType =
                    state.user.userType.let { userType ->
                        when (userType) {
                            User.UserType.Individual -> Badge.Distance(label = R.string.qts_motivation_individual)
                            User.UserType.Legal -> Badge.Distance(label = R.string.qts_motivation_legal)
                            null -> Badge.Distance(label = R.string.qts_motivation_individual)
                        }
                    }
                // The change-data button is visible only when restrictionLink is non-empty. Its
                // handler emits ChangeData with that same link, captured from this state.
                MotivationState.Ready(
                    userTypeLabel = userType,
                    content =
                    when (val userType = state.user.userType) {
                        // Individual and untyped users show fio, inn and address. Rows whose value
                        // is an empty string are dropped, so an individual with an empty inn gets
                        // two rows: fio and address.
                        User.UserType.Individual,
                        null,
                        -> {
                            with(viewModel.resourceManager) {
                                listOf(
                                    Badge.Distance(label = R.string.qts_motivation_fio) to state.user.fio,
                                    Badge.Distance(label = R.string.qts_motivation_individual_inn) to state.user.inn,
                                    Badge.Distance(label = R.string.qts_motivation_individual_address) to state.user.address,
                                ).filter { it.second.isNotEmpty() }.toImmutableList()
                            }
                        }

                        // Legal users show eight fields from legalInfo, and empty values are
                        // dropped here too. If legalInfo is null, the list is empty and no rows
                        // appear.
                        User.UserType.Legal -> {
                            with(viewModel.resourceManager) {
                                state.user.legalInfo
                                    ?.let {
                                        listOf(
                                            Badge.Distance(label = R.string.qts_motivation_receiver) to it.receiver,
                                            Badge.Distance(label = R.string.qts_motivation_inn) to it.inn,
                                            Badge.Distance(label = R.string.qts_motivation_kpp) to it.kpp,
                                            Badge.Distance(label = R.string.qts_motivation_address) to it.address,
                                            Badge.Distance(label = R.string.qts_motivation_bank_name) to it.bankName,
                                            Badge.Distance(label = R.string.qts_motivation_bank_bic) to it.bic,
                                            Badge.Distance(label = R.string.qts_motivation_account) to it.account,
                                            Badge.Distance(label = R.string.qts_motivation_correspondent_account) to it.correspondentAccount,
                                        ).filter { it.second.isNotEmpty() }.toImmutableList()
                                    }
                                    ?: persistentListOf()
                            }
                        }
                    },
                    documents =
                    state.documents
                        .map {
                            // Each document becomes an attachment item whose handlers capture that
                            // document. Open passes its documentType as the url, Download passes
                            // documentType and fileName, and the result of tryEmit is not checked.
                            AttachmentItemState(
                                fileName = it.fileName,
                                onOpenFile = {
                                    viewModel.intents.tryEmit(MotivationViewModel.Event.Open(it.documentType))
                                },
                                onDownloadFile = {
                                    viewModel.intents.tryEmit(
                                        MotivationViewModel.Event.Download(
                                            url = it.documentType,
                                            fileName = it.fileName,
                                        ),
                                    )
                                },
                            )
                        }
                        .toImmutableList(),
                    changeButtonVisible = state.restrictionLink.isNotEmpty(),
                    onChangeDataClick = {
                        viewModel.intents.tryEmit(MotivationViewModel.Event.ChangeData(url = state.restrictionLink))
                    },
                )
            }
        }
}
