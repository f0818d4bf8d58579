package app.messages.ui;

import i.a.h0.e_2;
import i.a.h0.f_2;

import pt.fenbevio.paae.data.model.messages.Message;

/**
 * Each message received is removed through the view model, which stashes it and sends its delete
 * request.
 */
public final class DeleteMessageConsumer implements f_2 {
    public final MessagesListViewModel viewModel;

    public DeleteMessageConsumer(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        viewModel.removeMessage((Message) value);
    }

    @Override
    public f_2 h(f_2 next) {
        return e_2.a(this, next);
    }
}
