package issuing

/**
 * The use case that gives the reasons of an issuing problem, under the name the problem screen uses.
 */
typealias GetIssuingTaskUseCase = task.issue.ProductIssueTask
