package screens

/** The common page (the offer terms), as the applicant screen names it. */
typealias CommonDestination = common.CommonScreenParams
