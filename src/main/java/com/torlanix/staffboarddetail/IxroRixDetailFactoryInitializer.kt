/*
 * A function value that builds a detail view-model factory around a new repository on each call.
 */
package com.torlanix.staffboarddetail

import detail.StaffBoardDetailRepository
import detail.StaffBoardDetailViewModelFactory

val IxroRixDetailFactoryInitializer: () -> StaffBoardDetailViewModelFactory = {
    StaffBoardDetailViewModelFactory(StaffBoardDetailRepository())
}
