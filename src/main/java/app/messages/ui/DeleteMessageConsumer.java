/*
 * Adapts MessagesListViewModel.removeMessage to a java8 Consumer so a stream of selected messages
 * can be deleted one by one. Each accepted value must be a Message, or the cast throws
 * ClassCastException.
 */
package app.messages.ui;

import java8.util.function.Consumer;
import java8.util.function.Consumers;

import pt.fenbevio.paae.data.model.messages.Message;

public final class DeleteMessageConsumer implements Consumer {
    public final MessagesListViewModel viewModel;

    public DeleteMessageConsumer(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        viewModel.removeMessage((Message) value);
    }

    /**
     * Chains through Consumers.andThen, which runs this deletion first and then next with the same
     * value.
     */
    public Consumer andThen(Consumer next) {
        return Consumers.andThen(this, next);
    }
}
